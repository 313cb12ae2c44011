/*
 * Copies each chosen spinner position into the owning AddTaskBottomSheet's selectedIndex field; a
 * negative position or a cleared selection keeps the previous value.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;

public final class PositionSelectionListener implements AdapterView.OnItemSelectedListener {

    public final AddTaskBottomSheet owner;

    public PositionSelectionListener(AddTaskBottomSheet addTaskBottomSheet) {
        this.owner = addTaskBottomSheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            owner.selectedIndex = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
