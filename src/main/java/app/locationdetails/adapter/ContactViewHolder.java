/*
 * A contact row in a RecyclerView that also acts as the presenter's view: the presenter fills it
 * through the setters and show/hide methods, and the holder forwards user taps back. Email, mobile
 * and land-line values are kept in fields and read when a click happens, so listeners set once
 * still pass the current values after rebinding. Tapping the whole row asks the presenter to load
 * the item at the holder's current adapter position.
 */
package app.locationdetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.contacts.ContactPresenter;
import ui.contacts.ContactView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements ContactView {
  public final ContactPresenter presenter;
  public final TextView nameView;
  public final TextView emailView;
  public final TextView primaryContactView;
  public final ImageView mobileIcon;
  public final ImageView landLineIcon;

  /**
   * These fields hold the latest bound values for the click listeners to read, and they may be
   * null when a contact lacks that detail.
   */
  public String emailAddress;
  public String mobileNumber;
  public String landLineNumber;

  public ContactViewHolder(View view, ContactPresenter listPresenter) {
    super(view);
    // The checks throw at once if the view, the presenter or any looked-up child view is null, so
    // a layout missing one of these ids fails during construction.
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
    this.presenter = listPresenter;

    TextView textViewContactName = view.findViewById(R.id.textViewContactName);
    Intrinsics.checkNotNullExpressionValue(textViewContactName, "view.textViewContactName");
    this.nameView = textViewContactName;

    TextView contactEmailAddress = view.findViewById(R.id.contactEmailAddress);
    Intrinsics.checkNotNullExpressionValue(contactEmailAddress, "view.contactEmailAddress");
    this.emailView = contactEmailAddress;

    TextView textViewPrimaryContact = view.findViewById(R.id.textViewPrimaryContact);
    Intrinsics.checkNotNullExpressionValue(textViewPrimaryContact, "view.textViewPrimaryContact");
    this.primaryContactView = textViewPrimaryContact;

    ImageView imageViewContactMobile = view.findViewById(R.id.imageViewContactMobile);
    Intrinsics.checkNotNullExpressionValue(imageViewContactMobile, "view.imageViewContactMobile");
    this.mobileIcon = imageViewContactMobile;

    ImageView imageViewContactLandLine = view.findViewById(R.id.imageViewContactLandLine);
    Intrinsics.checkNotNullExpressionValue(imageViewContactLandLine, "view.imageViewContactLandLine");
    this.landLineIcon = imageViewContactLandLine;

    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        // The position is read on each click rather than captured, because the holder is reused
        // for different rows. It can be NO_POSITION while the row is being removed.
        presenter.loadItem(getAdapterPosition());
      }
    });
  }

  @Override public void hidePrimaryContact() {
    primaryContactView.setVisibility(View.GONE);
  }

  @Override public void showPrimaryContact() {
    primaryContactView.setVisibility(View.VISIBLE);
  }

  @Override public void hideMobileIcon() {
    mobileIcon.setVisibility(View.GONE);
  }

  @Override public void setEmailClickListener(final Function1<? super String, Unit> consumer) {
    Intrinsics.checkNotNullParameter(consumer, "consumer");

    emailView.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        // A null address makes the tap a no-op; unlike the phone icons, a blank string is still
        // passed on.
        if (emailAddress != null) consumer.invoke(emailAddress);
      }
    });
  }

  /**
   * This only stores the value used by the click listener. The displayed text comes from
   * setEmailText, so the two can differ.
   */
  @Override public void setEmail(String email) {
    emailAddress = email;
  }

  @Override public void setName(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    nameView.setText(name);
  }

  @Override public void showMobileIcon() {
    mobileIcon.setVisibility(View.VISIBLE);
  }

  @Override public void setMobile(String mobile) {
    mobileNumber = mobile;
  }

  @Override public void setEmailText(String email) {
    Intrinsics.checkNotNullParameter(email, "subtitle");
    emailView.setText(email);
  }

  @Override public void hideLandLineIcon() {
    landLineIcon.setVisibility(View.GONE);
  }

  @Override public void showLandLineIcon() {
    landLineIcon.setVisibility(View.VISIBLE);
  }

  @Override public void setPhoneClickListener(final Function1<? super String, Unit> consumer) {
    Intrinsics.checkNotNullParameter(consumer, "consumer");

    // Type 0 reads landLineNumber and type 1 reads mobileNumber; both icons share the one
    // consumer.
    landLineIcon.setOnClickListener(new ContactClickListener(0, this, consumer));
    mobileIcon.setOnClickListener(new ContactClickListener(1, this, consumer));
  }

  @Override public void setLandLine(String landLine) {
    landLineNumber = landLine;
  }
}
