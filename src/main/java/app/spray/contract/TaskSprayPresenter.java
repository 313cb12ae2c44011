/*
 * Declares what the task spray screen needs from its presenter. It reacts to a task type change,
 * which may be null, and it observes a task and that task's paged sprays as LiveData keyed by the
 * task UUID.
 */
package app.spray.contract;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import app.ui.base.Presenter;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.InflatedTask;

import org.jetbrains.annotations.Nullable;

public interface TaskSprayPresenter extends Presenter<TaskSprayListView> {

    void onTypeChanged(@Nullable String value);

    LiveData<PagedList<InflatedSpray>> getSprays(UUID taskUuid);

    LiveData<InflatedTask> getTask(UUID taskUuid);
}
