/*
 * Fills a bottom sheet from one item; being Parcelable, a binder can be parcelled.
 */
package app.ui.base;

import android.os.Parcelable;

public interface SheetBinder<T extends com.google.android.material.bottomsheet.BottomSheetDialogFragment, U> extends Parcelable {
    void bind(T sheet, U item);
}
