/*
 * Row calls a file binder makes: name, address text and visibility, and a MIME-based icon.
 */
package app.jobflow.attachments;

import androidx.annotation.NonNull;

import app.ui.base.BindableHolder;

public interface FileItemView extends BindableHolder {

	void setAddress(@NonNull String address);

	void setName(@NonNull String name);

	void showAddress();

	void hideAddress();

	void setMimeIcon(@NonNull String mimeType);
}
