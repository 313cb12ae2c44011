/*
 * Binds paged site note records to note rows for display.
 */
package app.jobflow.attachments;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

public interface SiteNotesListPresenter extends PagedBinder<JobSiteNotesView, NoteView> {
}
