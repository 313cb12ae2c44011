/*
 * Collects a weather observation for a task: a wind direction from a spinner, plus wind speed,
 * temperature, humidity and a comment as text. On save it builds a WeatherReport and hands it to
 * the onSave callback. The entered values live in three places: the views while they exist, the
 * String and Integer fields filled in onPause, and the Bundle written in onSaveInstanceState and
 * read in onCreate. onCreateView pushes the cached values back into new views, so edits survive
 * both view and fragment recreation. Neither button closes the sheet itself; each only calls its
 * callback.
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

import app.common.DateUtils;
import app.ui.base.BottomSheetFragment;
import app.ui.base.SheetBinder;

import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportSheet extends BottomSheetFragment {

    public Button cancelButton;
    public Button saveButton;
    public MaterialSpinner windDirectionSpinner;
    public SpinnerAdapter adapter;
    public TextInputEditText windSpeedInput;
    public TextInputEditText temperatureInput;
    public TextInputEditText humidityInput;
    public TextInputEditText commentInput;

    /**
     * Cached copies of the inputs, taken in onPause or restored from the Bundle, which
     * onCreateView writes back into fresh views.
     */
    public String windSpeed;
    public String temperature;
    public String humidity;
    public String comment;
    /**
     * The task the report belongs to; callers set it directly, and it is saved in state as a
     * string.
     */
    public UUID taskUuid;
    /**
     * Spinner position to restore; null leaves the new spinner at its default selection.
     */
    public Integer selectedIndex;

    public SheetBinder<WeatherReportSheet, Void> onCancel;
    public SheetBinder<WeatherReportSheet, WeatherReport> onSave;

    @Override
    public void onSheetClosed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // taskUuid must have been non-null when state was saved, since UUID.fromString rejects
            // a null string.
            taskUuid = UUID.fromString(savedInstanceState.getString("task_uuid"));
            // getInt returns 0 when the key is absent, which happens if the spinner was null at
            // save time, so the first direction is then selected.
            selectedIndex = savedInstanceState.getInt("index");
            windSpeed = savedInstanceState.getString("windSpeed");
            temperature = savedInstanceState.getString("temperature");
            humidity = savedInstanceState.getString("humidity");
            comment = savedInstanceState.getString("comment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_weather_report, container, false);
        windDirectionSpinner = view.findViewById(R.id.spinnerWindDirection);
        windSpeedInput = view.findViewById(R.id.textInputEditWindSpeed);
        if (windSpeedInput != null) {
            windSpeedInput.setText(windSpeed);
        }
        temperatureInput = view.findViewById(R.id.textInputEditTemperature);
        if (temperatureInput != null) {
            temperatureInput.setText(temperature);
        }
        humidityInput = view.findViewById(R.id.textInputEditHumidity);
        if (humidityInput != null) {
            humidityInput.setText(humidity);
        }
        commentInput = view.findViewById(R.id.textInputEditComment);
        if (commentInput != null) {
            commentInput.setText(comment);
        }

        cancelButton = view.findViewById(R.id.buttonCancel);
        saveButton = view.findViewById(R.id.buttonSave);

        String[] windDirections = getResources().getStringArray(R.array.wind_directions);
        // The adapter is rebuilt for each new view from the wind_directions string array, so
        // spinner positions are indexes into that array.
        adapter = new ArrayAdapter<>(requireContext(), R.layout.list_item_spinner, windDirections);
        if (windDirectionSpinner != null) {
            windDirectionSpinner.setAdapter((SpinnerAdapter) adapter);
        }

        if (selectedIndex != null && windDirectionSpinner != null) {
            // Applied after setAdapter, so the position refers to the adapter's items.
            windDirectionSpinner.setSelection(selectedIndex, true);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ClickHandler(0, this));
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new ClickHandler(1, this));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the view references lets the destroyed view hierarchy be garbage collected
        // while the fragment lives on; the cached strings stay for the next onCreateView.
        windDirectionSpinner = null;
        adapter = null;
        windSpeedInput = null;
        temperatureInput = null;
        humidityInput = null;
        commentInput = null;
        cancelButton = null;
        saveButton = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A null spinner stores a null index, and a missing field or Editable stores null text, so
        // onCreateView then leaves that view untouched or empty.
        selectedIndex = windDirectionSpinner != null ? windDirectionSpinner.getSelectedItemPosition() : null;
        Editable windSpeedText = windSpeedInput != null ? windSpeedInput.getText() : null;
        windSpeed = windSpeedText != null ? windSpeedText.toString() : null;

        Editable temperatureText = temperatureInput != null ? temperatureInput.getText() : null;
        temperature = temperatureText != null ? temperatureText.toString() : null;

        Editable humidityText = humidityInput != null ? humidityInput.getText() : null;
        humidity = humidityText != null ? humidityText.toString() : null;

        Editable commentText = commentInput != null ? commentInput.getText() : null;
        comment = commentText != null ? commentText.toString() : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is only written when the spinner exists; otherwise onCreate later reads the
        // getInt default of 0.
        if (windDirectionSpinner != null) {
            outState.putInt("index", windDirectionSpinner.getSelectedItemPosition());
        }
        // The UUID is stored in its string form because Bundle has no UUID type.
        outState.putString("task_uuid", taskUuid != null ? taskUuid.toString() : null);

        // Text is read from the live views here, not from the fields cached in onPause, and null
        // is stored when a view is absent.
        Editable windSpeedText = windSpeedInput != null ? windSpeedInput.getText() : null;
        outState.putString("windSpeed", windSpeedText != null ? windSpeedText.toString() : null);

        Editable temperatureText = temperatureInput != null ? temperatureInput.getText() : null;
        outState.putString("temperature", temperatureText != null ? temperatureText.toString() : null);

        Editable humidityText = humidityInput != null ? humidityInput.getText() : null;
        outState.putString("humidity", humidityText != null ? humidityText.toString() : null);

        Editable commentText = commentInput != null ? commentInput.getText() : null;
        outState.putString("comment", commentText != null ? commentText.toString() : null);
    }

    /**
     * Serves both buttons: index 0 cancels, 1 saves, and any other index hits throw null, which
     * raises a NullPointerException.
     */
    public static final class ClickHandler implements View.OnClickListener {

        public final int index;
        public final Object owner;

        public ClickHandler(int index, Object owner) {
            this.index = index;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            int i = index;
            if (i != 0) {
                if (i != 1) {
                    throw null;
                }
                WeatherReportSheet weatherReportSheet = (WeatherReportSheet) owner;
                // Any selected spinner item counts as input on its own; for example, a chosen
                // direction with all four text fields empty still sets hasInput to true and saves.
                Object selectedItem = weatherReportSheet.windDirectionSpinner != null ? weatherReportSheet.windDirectionSpinner.getSelectedItem() : null;
                // A report is only saved when at least one value is present
                boolean hasInput = selectedItem != null;
                CharSequence charSequence = weatherReportSheet.commentInput != null ? weatherReportSheet.commentInput.getText() : null;
                // An empty Editable counts as no input, but whitespace-only text has a length
                // above zero and does count.
                if (charSequence != null && charSequence.length() != 0) {
                    hasInput = true;
                }
                charSequence = weatherReportSheet.windSpeedInput != null ? weatherReportSheet.windSpeedInput.getText() : null;
                if (charSequence != null && charSequence.length() != 0) {
                    hasInput = true;
                }
                charSequence = weatherReportSheet.temperatureInput != null ? weatherReportSheet.temperatureInput.getText() : null;
                if (charSequence != null && charSequence.length() != 0) {
                    hasInput = true;
                }
                charSequence = weatherReportSheet.humidityInput != null ? weatherReportSheet.humidityInput.getText() : null;
                if (charSequence != null && charSequence.length() != 0) {
                    hasInput = true;
                }
                if (hasInput) {
                    MaterialSpinner materialSpinner = weatherReportSheet.windDirectionSpinner;
                    Object windDirection = materialSpinner != null ? materialSpinner.getSelectedItem() : null;
                    // A missing or non-String item gives a null direction, so the cast below
                    // cannot throw.
                    if (!(windDirection instanceof String)) {
                        windDirection = null;
                    }

                    WeatherReport weatherReport = new WeatherReport();
                    weatherReport.setTaskUuid(weatherReportSheet.taskUuid);
                    // Each save makes a new random UUID, so pressing save twice produces two
                    // distinct reports.
                    weatherReport.setUuid(UUID.randomUUID().toString());

                    // Values are reread from the views rather than from the cached fields; an
                    // empty field gives an empty string, not null.
                    Editable text = weatherReportSheet.commentInput != null ? weatherReportSheet.commentInput.getText() : null;
                    weatherReport.setNotes(text != null ? text.toString() : null);
                    text = weatherReportSheet.windSpeedInput != null ? weatherReportSheet.windSpeedInput.getText() : null;
                    weatherReport.setWindSpeed(text != null ? text.toString() : null);
                    weatherReport.setWindDirection((String) windDirection);
                    text = weatherReportSheet.humidityInput != null ? weatherReportSheet.humidityInput.getText() : null;
                    weatherReport.setHumidity(text != null ? text.toString() : null);
                    text = weatherReportSheet.temperatureInput != null ? weatherReportSheet.temperatureInput.getText() : null;
                    weatherReport.setTemperature(text != null ? text.toString() : null);
                    DateUtils dateUtils = DateUtils.instance;
                    // The report time is taken from DateUtils.getNowUtcDate at the moment save is
                    // pressed.
                    weatherReport.setReported(DateUtils.getNowUtcDate());
                    weatherReport.setLocallyCreated(true);
                    SheetBinder<WeatherReportSheet, WeatherReport> sheetBinder = weatherReportSheet.onSave;
                    if (sheetBinder != null) {
                        sheetBinder.bind(weatherReportSheet, weatherReport);
                    }
                }
                // With no input, the click builds no report and calls no callback.
                return;
            }
            WeatherReportSheet weatherReportSheet = (WeatherReportSheet) owner;
            SheetBinder<WeatherReportSheet, Void> sheetBinder = weatherReportSheet.onCancel;
            // Cancel passes null as the value because the binder's value type is Void.
            if (sheetBinder != null) {
                sheetBinder.bind(weatherReportSheet, null);
            }
        }
    }
}
