/*
 * Forwards spinner selections to the owning SprayProductSheet as its unit index, passing the
 * position as an Integer, or null when the position is negative.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;

public final class IndexSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SprayProductSheet owner;

    public IndexSelectionListener(SprayProductSheet sprayProductSheet) {
        this.owner = sprayProductSheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Integer index;
        if (position >= 0) {
            index = position;
        } else {
            index = null;
        }

        this.owner.setUnitIndex(index);
    }

    /**
     * Clearing the selection leaves the sheet's unit index unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
