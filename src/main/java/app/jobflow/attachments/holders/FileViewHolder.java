/*
 * Holds the views of one file row and lets a file list presenter fill them through the
 * FileItemView calls. The constructor looks up the name, address and icon views once and routes
 * any tap on the row to the presenter as an adapter position. The presenter owns both binding and
 * click handling, and the holder only writes to views.
 */
package app.jobflow.attachments.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.glide.GlideApp;
import app.jobflow.attachments.FileItemView;
import app.jobflow.attachments.FileListPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;

public final class FileViewHolder extends RecyclerView.ViewHolder implements FileItemView {

	public final TextView nameView;
	public final TextView addressView;
	public final ImageView iconView;
	public final FileListPresenter<?> listPresenter;

	@Override
	public void setAddress(@NonNull String addressString) {
		Intrinsics.checkNotNullParameter(addressString, "addressString");
		TextView textView = this.addressView;
		Intrinsics.checkNotNullExpressionValue(textView, "fileAddressTextView");
		textView.setText(addressString);
	}

	@Override
	public void setName(@NonNull String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		TextView textView = this.nameView;
		Intrinsics.checkNotNullExpressionValue(textView, "fileNameTextView");
		textView.setText(name);
	}

	@Override
	public void showAddress() {
		TextView textView = this.addressView;
		Intrinsics.checkNotNullExpressionValue(textView, "fileAddressTextView");
		textView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideAddress() {
		TextView textView = this.addressView;
		Intrinsics.checkNotNullExpressionValue(textView, "fileAddressTextView");
		textView.setVisibility(View.GONE);
	}

	@Override
	public void setMimeIcon(@NonNull String mimeType) {
		Intrinsics.checkNotNullParameter(mimeType, "mimeType");
		int resId;
		// The checks run in order and are case-sensitive, so the first matching substring wins:
		// "image/png" gets the image icon, "text/plain" the document icon, and both
		// "application/pdf" and "IMAGE/PNG" the generic file icon.
		if (StringsKt.contains(mimeType, "image", false)) {
			resId = R.drawable.ic_image;
		} else if (StringsKt.contains(mimeType, "audio", false)) {
			resId = R.drawable.ic_audio_file;
		} else if (StringsKt.contains(mimeType, "video", false)) {
			resId = R.drawable.ic_video;
		} else {
			resId = StringsKt.contains(mimeType, "text", false) ? R.drawable.ic_file_document : R.drawable.ic_file;
		}
		GlideApp.with(this.iconView).load(resId).into(this.iconView);
	}

	public FileViewHolder(@NotNull View view, @NotNull FileListPresenter<?> listPresenter) {
		super(view);

		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
		this.listPresenter = listPresenter;
		this.nameView = view.findViewById(R.id.textViewFileName);
		this.addressView = view.findViewById(R.id.textViewFileAddress);
		this.iconView = view.findViewById(R.id.imageViewDeleteItem);
		view.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				// The position is read at tap time, not at bind time, so it follows moves. It can
				// be RecyclerView.NO_POSITION while the row is being removed, and it is passed on
				// unchanged.
				FileViewHolder.this.listPresenter.onItemClick(FileViewHolder.this.getAdapterPosition());
			}
		});
	}
}
