package app.tasks.contract;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedTask;

/**
 * Interface for use with a paged RecyclerView adapter.
 *
 */
public interface PagedTaskList extends PagedBinder<InflatedTask, TaskItemView> {

}
