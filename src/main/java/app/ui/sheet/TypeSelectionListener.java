/*
 * Stores each spinner position in the owning LoadWeightSheet's unitIndex field with no range
 * check; clearing the selection changes nothing.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;

public final class TypeSelectionListener implements AdapterView.OnItemSelectedListener {

    public final LoadWeightSheet owner;

    public TypeSelectionListener(LoadWeightSheet loadWeightSheet) {
        this.owner = loadWeightSheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.unitIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
