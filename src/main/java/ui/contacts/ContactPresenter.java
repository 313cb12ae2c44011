package ui.contacts;

import app.base.mvp.PagedBinder;
import app.ui.base.BindableHolder;

import nz.tordemex.jobflow.data.job.model.Contact;

/**
 * Binds paged Contact items onto ContactView rows.
 */
public interface ContactPresenter extends PagedBinder<Contact, ContactView> {
    /** The contact binder binds a row and gives its type under these names. */
    void bindViewHolder(Object item, BindableHolder holder, int position);

    default void bindItem(Contact item, ContactView holder, int position) {
        bindViewHolder(item, holder, position);
    }

    default int getItemPosition(Contact item) {
        return getItemViewType(item);
    }
}
