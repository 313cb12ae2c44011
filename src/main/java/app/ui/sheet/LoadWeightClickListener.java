/*
 * Checks the sheet's inputs and builds the load weight from the sheet's public fields:
 * quantityInput, unitIndex and units, docketNumberInput, notesInput, id, uuid, taskUuid and
 * createdAt. The result goes to the sheet's onAdd callback, and a cancel goes to onCancel. Neither
 * callback is called when it is null. A failed check returns before dismiss, so the sheet stays
 * open and shows its error.
 */
package app.ui.sheet;

import android.text.Editable;
import android.view.View;

import app.common.DateUtils;
import app.ui.base.ValueSink;

import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.LoadWeight;

/**
 * The cartage sheet's buttons. Action 0 saves: a quantity and a unit must be set, and the sheet's
 * load weight (the one it edits, or a new one for its task) goes to onAdd with what was entered.
 * Action 1 cancels. Either closes the sheet.
 */
public final class LoadWeightClickListener implements View.OnClickListener {
    /**
     * Only 0 saves; every other value takes the cancel branch.
     */
    public final int action;
    public final LoadWeightSheet sheet;

    public LoadWeightClickListener(int action, LoadWeightSheet sheet) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            Editable text = sheet.quantityInput != null ? sheet.quantityInput.getText() : null;
            Double quantity;
            try {
                // A missing input and text that is not a number both leave quantity null. For
                // example, "12.5" gives 12.5 and "abc" gives null.
                quantity = text != null ? Double.valueOf(text.toString()) : null;
            } catch (NumberFormatException e) {
                quantity = null;
            }
            if (quantity == null) {
                sheet.quantityInput.setError(sheet.getString(R.string.error_quantity_must_be_set));
                return;
            }
            Integer unitIndex = sheet.unitIndex;
            // The index must fall inside units. With three units, -1 and 3 are both rejected, as
            // is a null index.
            if (unitIndex == null || unitIndex < 0 || unitIndex >= sheet.units.length) {
                if (sheet.unitSpinner != null) {
                    sheet.unitSpinner.setError(R.string.error_unit_must_be_set);
                }
                return;
            }
            LoadWeight loadWeight = new LoadWeight();
            // An id is set only when the sheet edits an existing load weight. The uuid is kept on
            // an edit and drawn at random for a new one.
            if (sheet.id != null) {
                loadWeight.setId(sheet.id);
            }
            loadWeight.setUuid((sheet.uuid != null ? sheet.uuid : UUID.randomUUID()).toString());
            loadWeight.setTaskUuid(sheet.taskUuid);
            loadWeight.setQuantity(quantity);
            loadWeight.setUnit(sheet.units[unitIndex]);
            loadWeight.setDocketNumber(textOf(sheet.docketNumberInput != null ? sheet.docketNumberInput.getText() : null));
            loadWeight.setNotes(textOf(sheet.notesInput != null ? sheet.notesInput.getText() : null));
            // An edit keeps its first creation time; only a new load weight takes the current UTC
            // time.
            loadWeight.setCreatedAt(sheet.createdAt != null ? sheet.createdAt : DateUtils.getNowUtcDate());
            loadWeight.setLocallyCreated(true);
            ValueSink<LoadWeight> onAdd = sheet.onAdd;
            if (onAdd != null) {
                onAdd.accept(loadWeight);
            }
        } else {
            ValueSink<Void> onCancel = sheet.onCancel;
            if (onCancel != null) {
                onCancel.accept(null);
            }
        }
        // Reached after a save that passed both checks, or after a cancel.
        sheet.dismiss();
    }

    /**
     * Blank or whitespace-only text gives null; any other text is kept untrimmed, so "  A12 "
     * stays "  A12 ".
     */
    private static String textOf(Editable text) {
        return text == null || text.toString().trim().isEmpty() ? null : text.toString();
    }
}
