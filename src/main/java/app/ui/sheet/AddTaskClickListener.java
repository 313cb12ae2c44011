/*
 * Handles the two buttons of AddTaskBottomSheet, chosen by the action code given at construction:
 * 0 passes the selected template to the sheet's onOkay callback, and 1 calls onCancel with null.
 * Any other code throws a NullPointerException on click.
 */
package app.ui.sheet;

import android.view.View;

import app.ui.base.SheetBinder;

import java.util.List;

import nz.tordemex.jobflow.network.job.models.JobTaskTemplate;

public final class AddTaskClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int index = action;

        AddTaskBottomSheet addTaskSheet;
        switch (index){
        case 0:
            addTaskSheet = (AddTaskBottomSheet) this.sheet;
            List<JobTaskTemplate> templates = addTaskSheet.templates;
            JobTaskTemplate item = null;
            // With no selection, the first template is taken. An empty list is taken as null, as get would throw
            // IndexOutOfBoundsException, and a null list passes null to onOkay.
            if (templates != null && templates.isEmpty()) {
                templates = null;
            }
            if (templates != null) {
                Integer selected = addTaskSheet.selectedIndex;
                // Example: with three templates and selectedIndex 2 the third template is passed;
                // with selectedIndex null the first one is.
                item = templates
                        .get(selected != null ? selected.intValue() : 0);
            }

            SheetBinder<AddTaskBottomSheet, JobTaskTemplate> onOkay = addTaskSheet.onOkay;
            if (onOkay != null){
                onOkay.bind(addTaskSheet, item);
            }
            return;
        case 1:
            addTaskSheet = (AddTaskBottomSheet) this.sheet;
            SheetBinder<AddTaskBottomSheet, Void> onCancel = addTaskSheet.onCancel;
            if (onCancel != null){
                onCancel.bind(addTaskSheet, null);
            }

            return;
        default:
            throw null;
        }
    }

    public final int action;

    /**
     * Held as Object and cast on each click, so it must be an AddTaskBottomSheet or the click
     * throws ClassCastException.
     */
    public final Object sheet;

    public AddTaskClickListener(int action, Object sheet) {
        super();
        this.action = action;
        this.sheet = sheet;
    }
}
