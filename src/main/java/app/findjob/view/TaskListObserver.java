/*
 * Keeps TaskListFragment.templates in step with the template LiveData. Each emitted list replaces
 * the field, which the add-task button reads when it builds its sheet.
 */
package app.findjob.view;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate;

public final class TaskListObserver<T> implements Observer {

    public final TaskListFragment fragment;

    public TaskListObserver(TaskListFragment taskListFragment) {
        this.fragment = taskListFragment;
    }

    @Override
    public void onChanged(Object value) {
        List<JobTaskTemplate> list = (List<JobTaskTemplate>) value;
        TaskListFragment taskListFragment = this.fragment;
        // A null emission fails this check instead of being stored, so templates is never set to
        // null here.
        Intrinsics.checkNotNullExpressionValue(list, "it");

        Intrinsics.checkNotNullParameter(list, "<set-?>");
        taskListFragment.templates = list;
    }
}
