/*
 * Binds paged SprayProductTemplateRelation items onto SprayProductItemView rows through the shared
 * PagedBinder contract.
 */
package app.spray.view;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public interface SprayProductListPresenter
        extends PagedBinder<SprayProductTemplateRelation, SprayProductItemView> {
}
