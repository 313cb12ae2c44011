/*
 * Specialises PagedBinder with TaskProductSummary items and ProductListPresenter holders, and adds
 * no members of its own.
 */
package app.task.products;

import app.base.mvp.PagedBinder;
import app.dao.TaskProductSummary;

public interface ProductEntryPresenter
        extends PagedBinder<TaskProductSummary, ProductListPresenter> {
}
