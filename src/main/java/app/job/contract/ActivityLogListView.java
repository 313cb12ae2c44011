/*
 * Contract binding paged activity-log entries onto task views.
 */
package app.job.contract;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public interface ActivityLogListView
    extends PagedBinder<InflatedActivityLog, TaskView> {
}
