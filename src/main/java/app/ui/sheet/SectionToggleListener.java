/*
 * Reacts to a spinner choice on a TaskFormSheet by setting the sheet's entry type from its
 * break-reason array and switching which parts of the form are visible. Position 0 shows the three
 * section layouts and hides the details layout and label, and any later position does the reverse.
 * The listener reads and writes the owner's view fields directly and skips any that are null.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SectionToggleListener implements AdapterView.OnItemSelectedListener {

    public final TaskFormSheet owner;

    public SectionToggleListener(TaskFormSheet taskFormSheet) {
        this.owner = taskFormSheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into getBreakReasons(), so the spinner entries must line
        // up with that array; a negative position or a null array gives a null entry type.
        owner.setEntryType(position >= 0 && owner.getBreakReasons() != null ? owner.getBreakReasons()[position] : null);
        if (position > 0) {
            LinearLayout detailsLayout = owner.detailsLayout;
            if (detailsLayout != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden section layouts take up no
                // space in the form.
                detailsLayout.setVisibility(0);
            }
            TextView detailsLabel = owner.detailsLabel;
            if (detailsLabel != null) {
                detailsLabel.setVisibility(0);
            }
            LinearLayout firstSectionLayout = owner.firstSectionLayout;
            if (firstSectionLayout != null) {
                firstSectionLayout.setVisibility(8);
            }
            LinearLayout secondSectionLayout = owner.secondSectionLayout;
            if (secondSectionLayout != null) {
                secondSectionLayout.setVisibility(8);
            }
            LinearLayout thirdSectionLayout = owner.thirdSectionLayout;
            if (thirdSectionLayout != null) {
                thirdSectionLayout.setVisibility(8);
                return;
            }
            return;
        }
        // Position 0 falls through to here, for example when the first spinner entry is picked.
        LinearLayout detailsLayout = owner.detailsLayout;
        if (detailsLayout != null) {
            detailsLayout.setVisibility(8);
        }
        TextView detailsLabel = owner.detailsLabel;
        if (detailsLabel != null) {
            detailsLabel.setVisibility(8);
        }
        LinearLayout firstSectionLayout = owner.firstSectionLayout;
        if (firstSectionLayout != null) {
            firstSectionLayout.setVisibility(0);
        }
        LinearLayout secondSectionLayout = owner.secondSectionLayout;
        if (secondSectionLayout != null) {
            secondSectionLayout.setVisibility(0);
        }
        LinearLayout thirdSectionLayout = owner.thirdSectionLayout;
        if (thirdSectionLayout != null) {
            thirdSectionLayout.setVisibility(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
