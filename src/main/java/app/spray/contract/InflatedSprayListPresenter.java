/*
 * Binds paged InflatedSpray items onto InflatedSprayView rows through the PagedBinder contract.
 */
package app.spray.contract;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;

public interface InflatedSprayListPresenter extends PagedBinder<InflatedSpray, InflatedSprayView> {
}
