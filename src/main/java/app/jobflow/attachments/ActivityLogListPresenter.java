/*
 * Binds paged activity log entries to note rows for display.
 */
package app.jobflow.attachments;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public interface ActivityLogListPresenter extends PagedBinder<InflatedActivityLog, NoteView> {
}
