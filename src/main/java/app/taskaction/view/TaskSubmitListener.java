/*
 * Receives a reason string when a task is submitted and, if the presenter has a weather code,
 * launches ShowPauseSheetAction with the numeric job ID, that code and the reason. The progress
 * indicator is hidden only on that path.
 */
package app.taskaction.view;

import android.os.Parcel;

import app.job.contract.TaskPresenter;
import app.ui.base.ValueSink;

public final class TaskSubmitListener implements ValueSink {
    public final TaskTimerActionsFragment fragment;

    public TaskSubmitListener(TaskTimerActionsFragment taskTimerActionsFragment) {
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public void accept(Object value) {
        // A value that is not a String throws ClassCastException here.
        String reason = (String) value;
        Integer jobIdNumber;
        String jobId = this.fragment.getJobId();

        if (jobId != null) {
            // toIntOrNull turns "17" into 17 and "17a" into null; a null job ID also gives null,
            // which is passed on as is.
            jobIdNumber = kotlin.text.StringsKt.toIntOrNull(jobId);
        } else {
            jobIdNumber = null;
        }

        TaskPresenter presenter = this.fragment.presenter;
        // A null presenter or a null code both skip the whole action.
        Integer weatherCode = presenter != null ? presenter.getWeatherCode() : null;

        if (weatherCode != null) {
            kotlinx.coroutines.BuildersKt.launch(this.fragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowPauseSheetAction(this, jobIdNumber, weatherCode, reason).run(continuation));
            // Progress is hidden only when the action is launched; without a weather code it stays
            // visible.
            this.fragment.hideProgress();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
