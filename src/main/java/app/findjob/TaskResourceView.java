/*
 * Row contract that TaskResourceListPresenter.bindItem fills with a resource name and a detail
 * line.
 */
package app.findjob;

import app.ui.base.BindableHolder;

public interface TaskResourceView extends BindableHolder {
    void clearResources();

    void setResourceDetail(String detail);

    void setResourceName(String name);
}
