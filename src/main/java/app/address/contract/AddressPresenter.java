/*
 * Paged binder contract that binds inflated addresses onto address row views.
 */
package app.address.contract;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.InflatedAddress;

public interface AddressPresenter extends PagedBinder<InflatedAddress, AddressItemView> {}
