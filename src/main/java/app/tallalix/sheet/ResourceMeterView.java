package app.tallalix.sheet;

import app.ui.base.BindableHolder;

import i.m_2;
import i.s.b.l_2;

public interface ResourceMeterView extends BindableHolder {
    /**
     * Both names are given so the row can show which resource the meter belongs to.
     */
    void setMeterText(String resourceName, String meterName);

    /**
     * Called with the row's new text each time the entered value changes.
     */
    void setOnValueChanged(l_2<? super String, m_2> listener);

    void setTitle(String title);

    void setUnit(String unit);

    void setValue(Double value);
}
