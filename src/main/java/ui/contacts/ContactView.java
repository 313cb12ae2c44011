package ui.contacts;

import app.ui.base.BindableHolder;

import i.m_2;
import i.s.b.l_2;

/**
 * Row contract for one contact; the presenter pushes values in and registers click callbacks.
 */
public interface ContactView extends BindableHolder {

  void hidePrimaryContact();

  void showPrimaryContact();

  void hideMobileIcon();

  /**
   * The consumer receives the stored email address, not the displayed text.
   */
  void setEmailClickListener(l_2<? super String, m_2> consumer);

  void setEmail(String email);

  void setName(String name);

  void showMobileIcon();

  void setMobile(String mobile);

  void setEmailText(String email);

  void hideLandLineIcon();

  void showLandLineIcon();

  void setPhoneClickListener(l_2<? super String, m_2> consumer);

  void setLandLine(String landLine);
}
