/*
 * Contract for a paged presenter of meter rows: it observes a LiveData list of meters and returns
 * the entered values as a Long-to-String map.
 */
package app.tallalix.sheet;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;
import app.dao.ListItem;

import java.util.List;
import java.util.Map;

public interface ResourceMeterPresenter extends PagedCallback<ListItem, ResourceMeterView> {
    Map<Long, String> getMeterValues();

    void observeMeters(LiveData<List<ListItem>> liveData);
}
