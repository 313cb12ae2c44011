/*
 * Binds Contact rows from a paged list into ContactView holders, all of one view type, and
 * compares items with Contact.DiffCallback. For each contact it fills the name and email when
 * present, shows or hides the mobile and landline icons depending on whether each number is set,
 * and marks the row at position 0 as the primary contact. The phone and email callbacks given at
 * construction are attached to every bound row.
 */
package app.contacts;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;
import app.ui.base.BindableHolder;
import ui.contacts.ContactPresenter;
import ui.contacts.ContactView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.Contact;

public final class ContactListAdapter extends
        BasePagedBinder<Contact, ContactView> implements ContactPresenter {
    @Override
    public DiffUtil.ItemCallback<Contact> getDiffCallback() {
        return diffCallback;
    }

    @Override
    public void bindViewHolder(Object item,
            BindableHolder holder, int position) {
        Contact model = (Contact) item;
        ContactView view = (ContactView) holder;
        Intrinsics.checkNotNullParameter(view, "view");

        // A null model leaves the holder untouched.
        if (model != null) {
            String name = model.getName();
            // A null or empty name skips setName, so the holder keeps whatever name text it
            // already shows.
            if (!(name == null || name.length() == 0)) view
                    .setName(name);

            String email = model.getEmail();
            if (!(email == null || email.length() == 0)) {
                // The email goes to the view twice: once as display text and once as the value
                // behind the email action.
                view.setEmailText(email);
                view.setEmail(model.getEmail());
            }

            // Position 0 counts as primary because AddressRepository.getContact sorts the primary
            // contact first.
            if (position == 0) {
                view.showPrimaryContact();
            }
            else {
                view.hidePrimaryContact();
            }

            String mobile = model.getMobile();
            // The double negation reduces to "mobile is null or empty", which hides the icon;
            // otherwise the icon is shown and the number set. For example, "" hides the icon and
            // "12345" shows it.
            if (!(!(mobile == null || mobile.length() == 0))) {
                view.hideMobileIcon();
            } else {
                view.showMobileIcon();
                view.setMobile(mobile);
            }

            String landLine = model.getPhone();
            // Same rule as for the mobile, applied to the number from getPhone.
            if (!(!(landLine == null || landLine.length() == 0))) {
                view.hideLandLineIcon();
            } else {
                view.showLandLineIcon();
                view.setLandLine(landLine);
            }

            // Add Click Listeners
            view.setPhoneClickListener(onPhoneNumberClicked);
            view.setEmailClickListener(onEmailClicked);
        }
    }

    public ContactListAdapter(LifecycleOwner lifecycleOwner,
            Function1<? super String, Unit> onPhoneNumberClicked,
            Function1<? super String, Unit> onEmailClicked) {
        super(lifecycleOwner);
        // The casts narrow the wildcard function types so the fields can be handed straight to the
        // view's click setters.
        this.onPhoneNumberClicked = (Function1<String, Unit>) onPhoneNumberClicked;
        this.onEmailClicked = (Function1<String, Unit>) onEmailClicked;
    }

    @Override
    public int getItemViewType(Contact model) {
        // Every row uses view type 0, so all holders are interchangeable.
        return 0;
    }

    public final DiffUtil.ItemCallback<Contact> diffCallback = Contact.DiffCallback.INSTANCE;

    public final Function1<String, Unit> onPhoneNumberClicked;

    public final Function1<String, Unit> onEmailClicked;
}
