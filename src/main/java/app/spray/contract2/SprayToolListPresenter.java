package app.spray.contract2;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;
import app.spray.contract.model.SprayTool;

import java.util.List;

/**
 * Paged callback for SprayTool rows; the items arrive as a LiveData list.
 */
public interface SprayToolListPresenter extends PagedCallback<SprayTool, ProductItemView> {
    void setItems(LiveData<List<SprayTool>> items);
}
