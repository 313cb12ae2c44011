package app.tasks.contract;

import app.ui.base.BindableHolder;

import org.threeten.bp.ZonedDateTime;

/**
 * Interface definition for the view of a listed data item.
 *
 */
public interface TaskItemView extends BindableHolder {

  /**
   * When customerName is null only the address is shown; otherwise both go into one formatted
   * string.
   */
  void bindAddress(String address, String customerName);

  void bindDate(ZonedDateTime date);

  void bindIcon(Integer statusResId);

  void bindSubtitle(String code, String name);

  void bindTitle(String title, String taskSize, String taskUnit);
}
