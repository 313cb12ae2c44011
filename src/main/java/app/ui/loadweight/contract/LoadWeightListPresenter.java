/*
 * Binds paged LoadWeight items to LoadWeightFormView holders and adds no members.
 */
package app.ui.loadweight.contract;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public abstract interface LoadWeightListPresenter extends PagedBinder<LoadWeight, LoadWeightFormView> {
}
