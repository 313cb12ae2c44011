/*
 * Click handler shared by the two phone icons of a contact row; the type chosen at construction
 * decides which stored number is read at click time.
 */
package app.locationdetails.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Passes the land line (type 0) or mobile number (type 1) of a holder to the consumer. */
public final class ContactClickListener implements View.OnClickListener {
  public final int type;
  public final Object holder;
  public final Object consumer;

  public ContactClickListener(int type, Object holder, Object consumer) {
    this.type = type;
    this.holder = holder;
    this.consumer = consumer;
  }

  /**
   * The number is read when the icon is clicked, not when the listener is built, so a rebound
   * holder passes its current number. A null or blank number makes the click do nothing.
   */
  @Override public final void onClick(View it) {
    switch (type) {
      case 0:
        if (((ContactViewHolder) holder).landLineNumber == null
            || StringsKt.isBlank(((ContactViewHolder) holder).landLineNumber)) {
          return;
        } else {
          ((Function1) consumer).invoke(((ContactViewHolder) holder).landLineNumber);
          return;
        }
      case 1:
        if (((ContactViewHolder) holder).mobileNumber == null
            || StringsKt.isBlank(((ContactViewHolder) holder).mobileNumber)) {
          return;
        } else {
          ((Function1) consumer).invoke(((ContactViewHolder) holder).mobileNumber);
          return;
        }
      default:
        throw null;
    }
  }
}
