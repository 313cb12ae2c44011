package ui.contacts;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.Contact;

/**
 * Binds paged Contact items onto ContactView rows.
 */
public interface ContactPresenter extends PagedBinder<Contact, ContactView> {}
