package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.ValueSink;

/**
 * Hides the fragment's progress when the sheet sends any value; the value itself is ignored.
 */
public final class SheetCloseListener implements ValueSink<Void> {
    public final TaskTimerActionsFragment fragment;

    public SheetCloseListener(TaskTimerActionsFragment taskTimerActionsFragment) {
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public void accept(Void value) {
        this.fragment.hideProgress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
