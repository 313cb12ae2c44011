/*
 * Row view for one meter, made of a name label and a text field whose floating hint is the title.
 * The presenter pushes text and a minimum into the row through ResourceMeterView. The holder
 * watches its own field as a TextWatcher and for editor actions, checks the text against minValue,
 * and passes it to valueListener on each change.
 */
package app.meter.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.ui.task.meter.ResourceMeterContract;
import app.tallalix.sheet.ResourceMeterView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nz.tordemex.JobFlow.R;


public final class ResourceMeterViewHolder extends RecyclerView.ViewHolder implements ResourceMeterView, TextWatcher {
    public final TextView nameView;
    public final TextInputLayout layout;
    public final TextInputEditText editText;
    public final ResourceMeterContract presenter;
    /**
     * Lower bound set by setValue. While it is null, validateInput never sets an error.
     */
    public Double minValue;
    public Function1<? super String, Unit> valueListener;

    @Override
    public void setTitle(String unit) {
        TextInputLayout editTextViewLayout = this.layout;
        editTextViewLayout.setHint(unit);
    }

    @Override
    public void setMeterText(String resourceName, String meterName) {
        TextView textViewName = this.nameView;
        View view = this.itemView;
        // The resource name and the meter name are the two format arguments of the
        // resource_meter_format string.
        textViewName.setText(view.getContext().getString(R.string.resource_meter_format, resourceName, meterName));
    }

    @Override
    public void setValueListener(Function1<? super String, Unit> listener) {
        this.valueListener = listener;
    }

    /**
     * Runs on every text change and on editor actions. Validation happens first, then the listener
     * gets the whole current text, so it also sees every partial entry.
     */
    public final void notifyValueChanged() {
        this.validateInput();
        TextInputEditText editText = this.editText;
        final String text = String.valueOf(editText.getText());
        Function1<? super String, Unit> listener = this.valueListener;
        if(listener != null) {
            Object ignore = listener.invoke(text);
        }
    }

    public final void validateInput() {
        TextInputEditText editText = this.editText;
        final Double amount = kotlin.text.StringsKt.toDoubleOrNull(String.valueOf(editText.getText()));
        if (this.minValue != null && amount != null && amount < this.minValue) {
            View view = this.itemView;
            String string = view.getContext().getString(R.string.resource_meter_invalid);
            editText.setError(string);
        }
    }

    @Override
    public void setValue(Double value) {
        // The amount is kept only as the minimum and is not shown in the field.
        minValue = value;
        validateInput();
    }

    @Override
    public void setUnit(String value) {
        // setText fires onTextChanged, so this also runs notifyValueChanged and the current
        // listener before the explicit validation.
        this.editText.setText(value);
        this.validateInput();
    }

    public ResourceMeterViewHolder(View view, ResourceMeterContract listPresenter) {
        super(view);
        this.presenter = listPresenter;
        this.nameView = (TextView) this.itemView.findViewById(R.id.textViewResourceMeterName);
        this.layout = (TextInputLayout) this.itemView.findViewById(R.id.textInputLayoutResourceMeter);
        this.editText = (TextInputEditText) this.itemView.findViewById(R.id.textInputEditResourceMeter);
        this.editText.addTextChangedListener(this);
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                ResourceMeterViewHolder.this.notifyValueChanged();
                // Returning false leaves the action unconsumed, so its default handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.notifyValueChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setOnValueChanged(Function1<? super String, Unit> listener) {
        // Same as setValueListener: the given listener replaces the current one.
        setValueListener(listener);
    }
}
