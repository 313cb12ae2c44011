package app.ui.base;

import android.os.Parcelable;

/**
 * Parcelable, so it can travel in a bundle with the sheet.
 */
public interface SheetBinder<T extends f.d.a.c.i.e_2, U> extends Parcelable {
    void bind(T sheet, U item);
}
