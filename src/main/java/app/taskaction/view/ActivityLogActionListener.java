/*
 * Receives an action string and launches ShowNoteSheetAction on the fragment's coroutine scope,
 * passing this listener and the string, then hides the fragment's progress indicator.
 */
package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.ValueSink;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public final class ActivityLogActionListener implements ValueSink<String> {
    public final InflatedActivityLog activityLog;
    public final TaskTimerActionsFragment fragment;

    public ActivityLogActionListener(TaskTimerActionsFragment taskTimerActionsFragment, InflatedActivityLog inflatedActivityLog) {
        this.fragment = taskTimerActionsFragment;
        this.activityLog = inflatedActivityLog;
    }

    @Override
    public void accept(String value) {
        String action = value;
        // launch only schedules the coroutine and returns at once, so the note sheet action can
        // still be running when the next line executes.
        kotlinx.coroutines.BuildersKt.launch(this.fragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowNoteSheetAction(this, action).run(continuation));
        // Progress is hidden right after scheduling, not when the sheet action completes.
        this.fragment.hideProgress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
