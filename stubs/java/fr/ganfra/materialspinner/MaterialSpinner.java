/*
 * Stand-in for fr.ganfra:material-spinner, which no registry serves: a spinner whose first row is
 * its hint (the android:prompt text), so position 0 means nothing chosen (and -1 to a selection
 * listener), and which shows an error on its selected row. Only the members the app calls.
 */
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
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

    public void setError(int resId) {
        setError(getContext().getString(resId));
    }

    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }

    /** The hint, the text of the first row (from the next setAdapter on). */
    public void setHint(CharSequence hint) {
        setPrompt(hint);
    }

    public CharSequence getHint() {
        return getPrompt();
    }

    /** The error shown on the selected row, null for none. */
    public CharSequence getError() {
        View selected = getSelectedView();
        return selected instanceof TextView ? ((TextView) selected).getError() : null;
    }

    /** A listener hears positions counted from the first row after the hint: the hint is -1. */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
