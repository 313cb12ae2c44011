package app.jobflow.attachments.holders;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.FileDataBottomSheet;

import i.s.c.k_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sheet action that closes the sheet, launches FileDataSheetLambda with the value passed to bind,
 * then reports the dismissal.
 */
public final class DeleteNoteAction implements SheetBinder {

    public final AttachmentsPresenter viewModel;
    public final String pendingValue;

    @Override
    public void bind(@NotNull f.d.a.c.i.e_2 sheet, @Nullable Object value) {
        k_2.f(sheet, "sheet");
        ((FileDataBottomSheet)sheet).F1();
        // The value is cast to String, so bind must receive a String or null.
        g.a.a.a.D(this.viewModel, null, null, new FileDataSheetLambda(this, (String)value, null), 3, null);
        // Called right after the launch, without waiting for the launched work to finish.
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
