package app.spray.contract2;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;
import app.ui.base.BindableHolder;
import app.spray.contract.model.SprayTool;

import java.util.List;

/**
 * Paged callback for SprayTool rows; the items arrive as a LiveData list.
 */
public interface SprayToolListPresenter extends PagedCallback<SprayTool, ProductItemView> {
    void setItems(LiveData<List<SprayTool>> items);

    /** Binds a row; the estimate controller binds under this name. */
    void bind(SprayTool item, BindableHolder holder, int position);

    @Override
    default void bindItem(SprayTool item, ProductItemView holder, int position) {
        bind(item, holder, position);
    }

    /** The estimate rows are reached through onItemClick. */
    @Override
    default void loadItem(int position) {
        onItemClick(position);
    }
}
