package app.locationdetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.contacts.ContactPresenter;
import ui.contacts.ContactView;

import i.m_2;
import i.s.b.l_2;
import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

/**
 * Holds one contact row and keeps the raw email and phone numbers for its click handlers.
 */
public final class ContactViewHolder extends RecyclerView.a0 implements ContactView {
  public final ContactPresenter presenter;
  public final TextView nameView;
  public final TextView emailView;
  public final TextView primaryContactView;
  public final ImageView mobileIcon;
  public final ImageView landLineIcon;

  /**
   * These values are set separately from the displayed text, so clicks use whatever was last
   * passed to setEmail, setMobile or setLandLine.
   */
  public String emailAddress;
  public String mobileNumber;
  public String landLineNumber;

  public ContactViewHolder(View view, ContactPresenter listPresenter) {
    super(view);
    k_2.f(view, "view");
    k_2.f(listPresenter, "listPresenter");
    this.presenter = listPresenter;

    TextView textViewContactName = view.findViewById(R.id.textViewContactName);
    k_2.e(textViewContactName, "view.textViewContactName");
    this.nameView = textViewContactName;

    TextView contactEmailAddress = view.findViewById(R.id.contactEmailAddress);
    k_2.e(contactEmailAddress, "view.contactEmailAddress");
    this.emailView = contactEmailAddress;

    TextView textViewPrimaryContact = view.findViewById(R.id.textViewPrimaryContact);
    k_2.e(textViewPrimaryContact, "view.textViewPrimaryContact");
    this.primaryContactView = textViewPrimaryContact;

    ImageView imageViewContactMobile = view.findViewById(R.id.imageViewContactMobile);
    k_2.e(imageViewContactMobile, "view.imageViewContactMobile");
    this.mobileIcon = imageViewContactMobile;

    ImageView imageViewContactLandLine = view.findViewById(R.id.imageViewContactLandLine);
    k_2.e(imageViewContactLandLine, "view.imageViewContactLandLine");
    this.landLineIcon = imageViewContactLandLine;

    // A click on the whole row asks the presenter to load the item at this holder's current
    // position.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        presenter.loadItem(z0());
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

  @Override public void setEmailClickListener(final l_2<? super String, m_2> consumer) {
    k_2.f(consumer, "consumer");

    emailView.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        // Clicks do nothing until setEmail has given a non-null address.
        if (emailAddress != null) consumer.k(emailAddress);
      }
    });
  }

  @Override public void setEmail(String email) {
    emailAddress = email;
  }

  @Override public void setName(String name) {
    k_2.f(name, "name");
    nameView.setText(name);
  }

  @Override public void showMobileIcon() {
    mobileIcon.setVisibility(View.VISIBLE);
  }

  @Override public void setMobile(String mobile) {
    mobileNumber = mobile;
  }

  @Override public void setEmailText(String email) {
    // The label "subtitle" only appears in the message thrown when email is null.
    k_2.f(email, "subtitle");
    emailView.setText(email);
  }

  @Override public void hideLandLineIcon() {
    landLineIcon.setVisibility(View.GONE);
  }

  @Override public void showLandLineIcon() {
    landLineIcon.setVisibility(View.VISIBLE);
  }

  @Override public void setPhoneClickListener(final l_2<? super String, m_2> consumer) {
    k_2.f(consumer, "consumer");

    // Type 0 reads the land line and type 1 the mobile number; these must match
    // ContactClickListener's switch.
    landLineIcon.setOnClickListener(new ContactClickListener(0, this, consumer));
    mobileIcon.setOnClickListener(new ContactClickListener(1, this, consumer));
  }

  @Override public void setLandLine(String landLine) {
    landLineNumber = landLine;
  }
}
