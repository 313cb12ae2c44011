/*
 * A parcelable sheet action that closes the file-data sheet and then reports the dismissal to the
 * presenter.
 */
package app.jobflow.attachments.holders;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.FileDataBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelSheetAction implements SheetBinder {

    public final AttachmentsPresenter viewModel;

    @Override
    public void bind(@NotNull com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
		((FileDataBottomSheet)sheet).dismiss();
        this.viewModel.onSheetDismissed();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
    }

    public CancelSheetAction(@NotNull AttachmentsPresenter viewModel) {
        this.viewModel = viewModel;
    }
}
