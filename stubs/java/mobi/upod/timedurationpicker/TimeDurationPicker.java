/*
 * Stand-in for mobi.upod:time-duration-picker, which no registry serves: a duration picker with a
 * coloured display of the picked time and a number picker for each unit. Only the members the app
 * calls.
 */
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

public class TimeDurationPicker extends LinearLayout {

    public static final int HH_MM_SS = 0;
    public static final int HH_MM = 1;
    public static final int MM_SS = 2;

    private final TextView display;
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;

    public TimeDurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        display = new TextView(context);
        addView(display);
        LinearLayout units = new LinearLayout(context);
        hours = unit(context, units, 99);
        minutes = unit(context, units, 59);
        seconds = unit(context, units, 59);
        addView(units);
        showDuration();
    }

    private NumberPicker unit(Context context, LinearLayout parent, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> showDuration());
        parent.addView(picker);
        return picker;
    }

    private void showDuration() {
        display.setText(String.format(Locale.ROOT, "%02d:%02d:%02d", hours.getValue(), minutes.getValue(), seconds.getValue()));
    }

    public void setDurationDisplayBackgroundColor(int color) {
        display.setBackgroundColor(color);
    }

    /** Which units can be picked: HH_MM_SS, HH_MM or MM_SS. */
    public void setTimeUnits(int timeUnits) {
        hours.setVisibility(timeUnits == MM_SS ? GONE : VISIBLE);
        seconds.setVisibility(timeUnits == HH_MM ? GONE : VISIBLE);
    }

    /** The picked duration in milliseconds. */
    public long getDuration() {
        int shownHours = hours.getVisibility() == VISIBLE ? hours.getValue() : 0;
        int shownSeconds = seconds.getVisibility() == VISIBLE ? seconds.getValue() : 0;
        return ((shownHours * 60L + minutes.getValue()) * 60L + shownSeconds) * 1000L;
    }
}
