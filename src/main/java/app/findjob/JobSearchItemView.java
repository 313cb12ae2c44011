/*
 * Row contract that JobSearchPresenterImpl.bindJob fills: title, size and unit arrive in one call,
 * then each optional text field comes through its own setter.
 */
package app.findjob;

import app.ui.base.BindableHolder;

import java.math.BigDecimal;

public interface JobSearchItemView extends BindableHolder {
    void bindJobDetails(String title, BigDecimal size, String sizeUnit);

    void setCompletionStatus(String status);

    void setJobNumber(String jobNumber);

    void setSecondaryField(String text);

    void setTaskCount(String taskCount);
}
