/*
 * Row view contract that the contact presenter drives: setters store or show a contact's name,
 * email and phone numbers, show/hide methods toggle the icons, and the click-listener setters hand
 * tapped values to a consumer.
 */
package ui.contacts;

import app.ui.base.BindableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ContactView extends BindableHolder {

  void hidePrimaryContact();

  void showPrimaryContact();

  void hideMobileIcon();

  void setEmailClickListener(Function1<? super String, Unit> consumer);

  void setEmail(String email);

  void setName(String name);

  void showMobileIcon();

  void setMobile(String mobile);

  void setEmailText(String email);

  void hideLandLineIcon();

  void showLandLineIcon();

  void setPhoneClickListener(Function1<? super String, Unit> consumer);

  void setLandLine(String landLine);
}
