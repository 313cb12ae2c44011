package app.tallalix.sheet;

import app.ui.base.BindableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResourceMeterView extends BindableHolder {
    /**
     * Both names are given so the row can show which resource the meter belongs to.
     */
    void setMeterText(String resourceName, String meterName);

    /**
     * Called with the row's new text each time the entered value changes.
     */
    void setOnValueChanged(Function1<? super String, Unit> listener);

    void setTitle(String title);

    void setUnit(String unit);

    void setValue(Double value);

    /** The presenter hands the row its value listener under this name. */
    void setValueListener(Function1<? super String, Unit> listener);
}
