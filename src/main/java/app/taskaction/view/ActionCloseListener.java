/*
 * Hides the fragment's progress indicator when a value arrives, whatever that value is.
 */
package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.ValueSink;

public final class ActionCloseListener implements ValueSink {
    public final TaskTimerActionsFragment fragment;

    public ActionCloseListener(TaskTimerActionsFragment taskTimerActionsFragment) {
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public void accept(Object value) {
        this.fragment.hideProgress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
