package app.spray.contract2;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.Resource;

/**
 * Binds paged Resource rows to ProductItemView holders.
 */
public interface ResourcePresenter extends PagedBinder<Resource, ProductItemView> {
}
