/*
 * Row contract that TaskSummaryListPresenter.bindItem fills with a title, resource names, an
 * urgent flag and a zoned date.
 */
package app.findjob;

import app.ui.base.BindableHolder;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

public interface TaskSummaryView extends BindableHolder {
    void setResources(List<String> resources);

    void setStatus(ZonedDateTime date);

    void setTitle(String title);

    void setUrgent(boolean urgent);
}
