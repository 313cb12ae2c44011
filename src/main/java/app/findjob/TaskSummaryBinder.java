/*
 * Fixes PagedCallback to OnlineTaskSummary items and TaskSummaryView rows;
 * TaskSummaryListPresenter implements it.
 */
package app.findjob;

import app.base.mvp.PagedCallback;

import nz.tordemex.jobflow.network.job.models.OnlineTaskSummary;

public interface TaskSummaryBinder extends PagedCallback<OnlineTaskSummary, TaskSummaryView> {
}
