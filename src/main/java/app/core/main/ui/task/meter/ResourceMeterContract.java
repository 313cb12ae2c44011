package app.core.main.ui.task.meter;

import app.dao.ListItem;
import app.tallalix.sheet.ResourceMeterPresenter;
import app.tallalix.sheet.ResourceMeterView;
import app.ui.base.BindableHolder;

/**
 * The meter list's presenter as the meter rows and their adapter reach it: the meters sheet's
 * presenter, binding a row under the name bindView.
 */
public interface ResourceMeterContract extends ResourceMeterPresenter {
    void bindView(Object listItem, BindableHolder holder, int position);

    /**
     * Rows bound through the sheet's bindItem end in bindView. The holder passes on as a
     * BindableHolder.
     */
    @Override
    default void bindItem(ListItem item, ResourceMeterView holder, int position) {
        bindView(item, holder, position);
    }
}
