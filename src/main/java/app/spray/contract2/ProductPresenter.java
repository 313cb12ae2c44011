/*
 * Marker contract for the paged binder that shows product rows.
 */
package app.spray.contract2;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;

public interface ProductPresenter extends PagedBinder {
}
