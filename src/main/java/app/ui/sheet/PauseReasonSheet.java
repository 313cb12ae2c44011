/*
 * Asks for a pause reason in a bottom sheet, then passes the chosen reason text to onOkay or
 * signals onCancel. Reasons come from the pause_reasons string array, and the MaterialSpinner
 * shows them below a hint row, so spinner position p maps to reason p - 1. The two sinks are
 * Parcelables kept across recreation with the instance state, and they can also be set through the
 * accessor methods.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import fr.ganfra.materialspinner.MaterialSpinner;

import app.ui.base.BottomSheetFragment;
import app.ui.base.ValueSink;
import nz.tordemex.JobFlow.R;

public final class PauseReasonSheet extends BottomSheetFragment {
    public Button confirmButton;
    public Button cancelButton;
    public MaterialSpinner reasonSpinner;
    public ValueSink<String> onOkay;
    public ValueSink<Void> onCancel;
    public SpinnerAdapter reasonAdapter;

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved position is applied only when reasonSpinner is already set; the sinks are
            // restored either way.
            int i = savedInstanceState.getInt("index");
            Spinner spinner = this.reasonSpinner;
            if (spinner != null) {
                spinner.setSelection(i, true);
            }
            this.onOkay = savedInstanceState.getParcelable("on_okay");
            this.onCancel = savedInstanceState.getParcelable("on_cancel");
        }
    }

    @Override
    public void onDestroyView() {
        this.confirmButton = null;
        this.cancelButton = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_activity_log_pause, container, false);
        this.confirmButton = (Button) view.findViewById(R.id.buttonUpload);
        this.cancelButton = (Button) view.findViewById(R.id.buttonCancel);
        this.reasonSpinner = (MaterialSpinner) view.findViewById(R.id.spinnerPauseReason);
        // The final array is captured by the confirm listener, so the reason text comes from the
        // same array the adapter shows.
        final String[] stringArray = getResources().getStringArray(R.array.pause_reasons);
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), R.layout.list_item_spinner, stringArray);
        MaterialSpinner materialSpinner = this.reasonSpinner;
        if (materialSpinner != null) {
            materialSpinner.setAdapter(arrayAdapter);
        }
        this.reasonAdapter = arrayAdapter;
        Button button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    PauseReasonSheet sheet = PauseReasonSheet.this;
                    String[] reasons = stringArray;
                    MaterialSpinner materialSpinner2 = sheet.reasonSpinner;
                    // Position 0 is the spinner's hint, not a reason
                    if ((materialSpinner2 != null ? materialSpinner2.getSelectedItemPosition() : 0) < 1) {
                        // With no reason picked, the spinner shows the error_no_reason message,
                        // nothing is sent and the sheet stays open.
                        MaterialSpinner materialSpinner3 = sheet.reasonSpinner;
                        if (materialSpinner3 != null) {
                            materialSpinner3.setError(R.string.error_no_reason);
                            return;
                        }
                        return;
                    }
                    // With no onOkay sink, a valid confirm does nothing.
                    ValueSink<String> valueSink = sheet.onOkay;
                    if (valueSink == null) {
                        return;
                    }
                    MaterialSpinner materialSpinner4 = sheet.reasonSpinner;
                    // Position 3 yields reasons[2], the third reason; the fallback of 1 isn't
                    // reached, since a null spinner already returned above.
                    valueSink.accept(reasons[(materialSpinner4 != null ? materialSpinner4.getSelectedItemPosition() : 1) - 1]);
                }
            });
        }
        Button button2 = this.cancelButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    PauseReasonSheet sheet = PauseReasonSheet.this;
                    // Cancel passes null as its value and doesn't dismiss the sheet itself.
                    ValueSink<Void> valueSink = sheet.onCancel;
                    if (valueSink == null) {
                        return;
                    }
                    valueSink.accept(null);
                }
            });
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("on_okay", this.onOkay);
        outState.putParcelable("on_cancel", this.onCancel);
        MaterialSpinner materialSpinner = this.reasonSpinner;
        // Saves position 0, the hint, when there is no spinner.
        outState.putInt("index", materialSpinner != null ? materialSpinner.getSelectedItemPosition() : 0);
    }

    // The names the task timer sets the callbacks by.
    public ValueSink getOnOkayCallback() {
        return onOkay;
    }

    /**
     * Sinks set after the view exists still take effect, because both listeners read onOkay and
     * onCancel at click time.
     */
    public void setOnOkayCallback(ValueSink callback) {
        onOkay = callback;
    }

    public ValueSink getOnCancelCallback() {
        return onCancel;
    }

    public void setOnCancelCallback(ValueSink callback) {
        onCancel = callback;
    }
}
