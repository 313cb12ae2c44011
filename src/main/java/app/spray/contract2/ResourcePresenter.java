package app.spray.contract2;

import app.base.mvp.PagedBinder;
import app.ui.base.BindableHolder;

import nz.tordemex.jobflow.data.job.model.Resource;

/**
 * Binds paged Resource rows to ProductItemView holders.
 */
public interface ResourcePresenter extends PagedBinder<Resource, ProductItemView> {

    /** Binds a row; the resource binder binds under this name. */
    void bind(Resource item, BindableHolder holder, int position);

    @Override
    default void bindItem(Resource item, ProductItemView holder, int position) {
        bind(item, holder, position);
    }

    /** The row type, under the name that the resource binder gives it. */
    int getItemViewType(Resource item);

    @Override
    default int getItemPosition(Resource item) {
        return getItemViewType(item);
    }
}
