/*
 * A parcelable sheet action that closes the file-data sheet, starts a coroutine on the presenter's
 * scope with the value the sheet passes, and reports the dismissal.
 */
package app.jobflow.attachments.holders;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.FileDataBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteNoteAction implements SheetBinder {

    public final AttachmentsPresenter viewModel;
    public final String pendingValue;

    @Override
    public void bind(@NotNull com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        ((FileDataBottomSheet)sheet).dismiss();
        // launch returns at once, so onSheetDismissed runs before the coroutine's work finishes.
        // The value must be a String or null, or the cast throws ClassCastException.
        kotlinx.coroutines.BuildersKt.launch(this.viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FileDataSheetLambda(this, (String)value, null));
        this.viewModel.onSheetDismissed();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
    }

    public DeleteNoteAction(@NotNull AttachmentsPresenter viewModel, @NotNull String pendingValue) {
        this.viewModel = viewModel;
        this.pendingValue = pendingValue;
    }
}
