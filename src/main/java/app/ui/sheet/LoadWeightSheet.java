/*
 * Edits one load weight entry, with quantity, unit, docket number and notes, in a bottom sheet.
 * The constructor copies an existing LoadWeight into plain fields, or leaves them null for a new
 * entry. onCreateView pushes those fields into the inputs, onPause pulls the inputs back into the
 * fields, and onSaveInstanceState writes the fields to the Bundle that onCreate reads after
 * recreation. The fields are thus the sheet's state between view lifetimes. Save and cancel clicks
 * go to LoadWeightClickListener with codes 0 and 1, and unit choices to TypeSelectionListener.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.HashMap;
import java.util.UUID;

import app.ui.base.BottomSheetFragment;
import app.ui.base.ValueSink;
import kotlin.text.StringsKt;
import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class LoadWeightSheet extends BottomSheetFragment {
    public Button saveButton;
    public Button cancelButton;
    public MaterialSpinner unitSpinner;
    public SpinnerAdapter unitAdapter;
    public String[] units;
    public TextInputEditText quantityInput;
    /**
     * id and uuid identify an existing entry and stay null for a new one; taskUuid names the
     * owning task and is written to saved state unconditionally.
     */
    public Integer id;
    public TextInputEditText docketNumberInput;
    public String docketNumber;
    public TextInputEditText notesInput;
    public String notes;
    public Double quantity;
    /**
     * unitIndex indexes units, or is -1 when unit isn't in the array; unit is the name as passed
     * in by the constructor.
     */
    public Integer unitIndex;
    public String unit;
    public UUID uuid = null;
    public UUID taskUuid = null;
    public String createdAt = null;
    /**
     * Maps view ids to views found under getView; it is created lazily in onSaveInstanceState and
     * cleared when the view is destroyed.
     */
    public HashMap viewCache;
    public ValueSink<LoadWeight> onAdd;
    public ValueSink<Void> onCancel;

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // units is loaded before saved state is read so the constructor's unit name can become an
        // index: a name matching the second entry gives 1, and a name not in the array gives -1,
        // which onCreateView treats as no selection.
        String[] stringArray = getResources().getStringArray(R.array.cartage_units);
        this.units = stringArray;
        String str = this.unit;
        if (str != null) {
            this.unitIndex = kotlin.collections.ArraysKt.indexOf(stringArray, str);
        }
        // After recreation the no-argument constructor has run, so every field comes from the
        // Bundle; keys written only when set read back as defaults, id as 0 and quantity as 0.0.
        if (savedInstanceState != null) {
            this.id = Integer.valueOf(savedInstanceState.getInt("id"));
            String string = savedInstanceState.getString("uuid");
            this.uuid = string != null ? UUID.fromString(string) : null;
            // UUID.fromString throws when given null, so saved state must always carry taskUuid.
            this.taskUuid = UUID.fromString(savedInstanceState.getString("taskUuid"));
            this.createdAt = savedInstanceState.getString("createdAt");
            this.quantity = Double.valueOf(savedInstanceState.getDouble("quantity"));
            // The restored value is the spinner position saved in onSaveInstanceState, counted
            // with the hint row, not a plain index into units.
            this.unitIndex = Integer.valueOf(savedInstanceState.getInt("quantity_unit"));
            this.docketNumber = savedInstanceState.getString("docket_number");
            this.notes = savedInstanceState.getString("notes");
            this.onAdd = (ValueSink) savedInstanceState.getParcelable("onAdd");
            this.onCancel = (ValueSink) savedInstanceState.getParcelable("onCancel");
        }
    }

    @Override
    public void onDestroyView() {
        // View references are dropped before super so the fragment stops holding the old views;
        // the state fields survive for the next onCreateView.
        this.quantityInput = null;
        this.unitSpinner = null;
        this.docketNumberInput = null;
        this.notesInput = null;
        this.saveButton = null;
        this.cancelButton = null;
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_cartage, container, false);
        this.quantityInput = (TextInputEditText) view.findViewById(R.id.textInputEditQuantity);
        Double d = this.quantity;
        // String.valueOf on a double keeps a decimal part, so a whole quantity 3 appears as 3.0
        // and 12.5 as 12.5.
        if (!(d == null || this.quantityInput == null)) {
            String valueOf = String.valueOf(d.doubleValue());
            TextInputEditText textInputEditText = this.quantityInput;
            if (textInputEditText != null) {
                textInputEditText.setText(valueOf);
            }
        }
        this.unitSpinner = (MaterialSpinner) view.findViewById(R.id.spinnerUnit);
        this.docketNumberInput = (TextInputEditText) view.findViewById(R.id.textInputEditDocketNumber);
        String str = this.docketNumber;
        // Blank docket numbers and notes leave the inputs untouched, so the layout's empty state
        // or hint stays visible.
        if (!(str == null || StringsKt.isBlank(str))) {
            TextInputEditText textInputEditText2 = this.docketNumberInput;
            if (textInputEditText2 != null) {
                textInputEditText2.setText(this.docketNumber);
            }
        }
        this.notesInput = (TextInputEditText) view.findViewById(R.id.textInputEditNotes);
        String str2 = this.notes;
        if (!(str2 == null || StringsKt.isBlank(str2))) {
            TextInputEditText textInputEditText3 = this.notesInput;
            if (textInputEditText3 != null) {
                textInputEditText3.setText(this.notes);
            }
        }
        this.saveButton = (Button) view.findViewById(R.id.buttonSaveLoad);
        this.cancelButton = (Button) view.findViewById(R.id.buttonCancelLoad);
        Button button = this.saveButton;
        if (button != null) {
            button.setOnClickListener(new LoadWeightClickListener(0, this));
        }
        Button button2 = this.cancelButton;
        if (button2 != null) {
            button2.setOnClickListener(new LoadWeightClickListener(1, this));
        }
        MaterialSpinner materialSpinner = this.unitSpinner;
        if (materialSpinner != null) {
            materialSpinner.setOnItemSelectedListener(new TypeSelectionListener(this));
        }
        // The adapter is rebuilt on every view creation from the units array loaded in onCreate,
        // so onCreate must run first.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), R.layout.list_item_spinner, this.units);
        MaterialSpinner materialSpinner2 = this.unitSpinner;
        if (materialSpinner2 != null) {
            materialSpinner2.setAdapter(arrayAdapter);
            // The load's unit is shown, one row down for the spinner's hint row.
            Integer index = this.unitIndex;
            // For example, unitIndex 0 selects position 1; null for a new entry, or -1 for an
            // unknown unit, leaves the spinner on its hint.
            if (index != null && index.intValue() >= 0) {
                materialSpinner2.setSelection(index.intValue() + 1);
            }
        }
        this.unitAdapter = arrayAdapter;
        return view;
    }

    @Override
    public void onPause() {
        String str;
        String str2;
        String str4 = null;
        Editable text;
        Editable text2;
        Editable text3;
        // Marks the lifecycle callback as handled
        super.onPause();
        // Copies what the user typed back into the fields so a later onCreateView or
        // onSaveInstanceState sees it.
        AppCompatEditText quantityEdit = this.quantityInput;
        if (quantityEdit == null || (text3 = quantityEdit.getText()) == null) {
            str = null;
        } else {
            str = text3.toString();
        }
        String str5 = str;
        // A blank or non-numeric quantity keeps the previous value, so parseDouble can't throw
        // NumberFormatException.
        if (str5 != null && StringsKt.toDoubleOrNull(str5) == null) {
            str5 = null;
        }
        // For example, input 7.5 sets quantity to 7.5, while input abc is nulled above and the old
        // quantity stays.
        if (!(str5 == null || StringsKt.isBlank(str5))) {
            this.quantity = Double.valueOf(Double.parseDouble(str5));
        }
        AppCompatEditText docketEdit = this.docketNumberInput;
        if (docketEdit == null || (text2 = docketEdit.getText()) == null) {
            str2 = null;
        } else {
            str2 = text2.toString();
        }
        // Unlike quantity, docket number and notes are overwritten even when empty, so clearing
        // them sticks; they become null only when the input view is gone.
        this.docketNumber = str2;
        AppCompatEditText notesEdit = this.notesInput;
        if (!(notesEdit == null || (text = notesEdit.getText()) == null)) {
            str4 = text.toString();
        }
        this.notes = str4;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys written here must match the ones onCreate reads; quantity, id and uuid are omitted
        // when null.
        Double d = this.quantity;
        if (d != null) {
            outState.putDouble("quantity", d.doubleValue());
        }
        Integer num = this.id;
        if (num != null) {
            outState.putInt("id", num.intValue());
        }
        UUID uuid = this.uuid;
        if (uuid != null) {
            outState.putString("uuid", String.valueOf(uuid));
        }
        UUID uuid2 = this.taskUuid;
        outState.putString("taskUuid", uuid2.toString());
        outState.putString("createdAt", this.createdAt);
        // Look up the unit spinner through the cached view map
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The spinner is looked up once under getView and cached by its id; with no view, nothing
        // is cached and view stays null.
        View view = (View) this.viewCache.get(Integer.valueOf(R.id.spinnerUnit));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(R.id.spinnerUnit);
                this.viewCache.put(Integer.valueOf(R.id.spinnerUnit), view);
            }
        }
        MaterialSpinner materialSpinner = (MaterialSpinner) view;
        // The spinner position is saved with the hint row counted, so the first real unit is saved
        // as 1.
        outState.putInt("quantity_unit", materialSpinner.getSelectedItemPosition());
        outState.putString("docket_number", this.docketNumber);
        outState.putString("notes", this.notes);
        // putParcelable and the casts in onCreate require ValueSink to be Parcelable; that is how
        // the callbacks survive recreation.
        outState.putParcelable("onAdd", this.onAdd);
        outState.putParcelable("onCancel", this.onCancel);
    }

    /**
     * Fills the fields from loadWeight, or leaves them all null for a new entry; the uuid is
     * parsed from its string form, so a malformed string throws IllegalArgumentException, and
     * onCancel starts null.
     */
    public LoadWeightSheet(LoadWeight loadWeight, UUID taskUuid, ValueSink<LoadWeight> onAddLoadWeightClicked, ValueSink valueSink, int i) {
        String uuidString;
        this.id = loadWeight != null ? Integer.valueOf(loadWeight.getId()) : null;
        this.uuid = (loadWeight == null || (uuidString = loadWeight.getUuid()) == null) ? null : UUID.fromString(uuidString);
        this.taskUuid = taskUuid;
        this.quantity = loadWeight != null ? loadWeight.getQuantity() : null;
        this.unit = loadWeight != null ? loadWeight.getUnit() : null;
        this.docketNumber = loadWeight != null ? loadWeight.getDocketNumber() : null;
        this.notes = loadWeight != null ? loadWeight.getNotes() : null;
        this.onAdd = onAddLoadWeightClicked;
        this.onCancel = null;
    }

    /**
     * Used by the fragment framework on recreation, when all state comes from the Bundle in
     * onCreate.
     */
    public LoadWeightSheet() {
    }
}
