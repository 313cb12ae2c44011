package app.findjob;

import app.ui.base.BindableHolder;

import java.util.List;

import n.a.a.t;

/**
 * Row view for one task; the status takes a date value.
 */
public interface TaskSummaryView extends BindableHolder {
    void setResources(List<String> resources);

    void setStatus(t date);

    void setTitle(String title);

    void setUrgent(boolean urgent);
}
