/*
 * Stand-in for fr.ganfra:material-spinner, which no registry serves: a spinner whose first row is
 * its hint (the android:prompt text), so position 0 means nothing chosen, whose item listener is
 * told the position among the rows after the hint (-1 for the hint), and which shows an error on
 * its selected row. Only the members the app calls.
 */
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given rows after a first row holding the hint. */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        List<Object> rows = new ArrayList<>();
        rows.add(getPrompt() != null ? getPrompt() : "");
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        super.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, rows));
    }

    /** The chosen row, or null while the hint is shown. */
    @Override
    public Object getSelectedItem() {
        return getSelectedItemPosition() > 0 ? super.getSelectedItem() : null;
    }

    /** The listener is told the chosen row's position among the given rows; the hint is -1. */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    public void setError(int resId) {
        setError(getContext().getString(resId));
    }

    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }
}
