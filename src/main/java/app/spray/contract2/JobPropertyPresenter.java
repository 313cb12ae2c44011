/*
 * Marker contract for the paged binder that shows job property rows.
 */
package app.spray.contract2;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public interface JobPropertyPresenter extends PagedBinder {
}
