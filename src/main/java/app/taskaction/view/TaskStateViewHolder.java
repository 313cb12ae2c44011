/*
 * Binds one activity log row in a RecyclerView: a title, a note, a timestamp and a status icon.
 * The TaskView methods each write to a single view, and the method name does not always match the
 * view written. showNotes sets the title, showAddress sets the note, showStatus sets the timestamp
 * and showTitle loads the icon. showProgress hides the note and hideProgress shows it again. Row
 * clicks are forwarded to the ActivityLogListView together with the holder's adapter position.
 */
package app.taskaction.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nz.tordemex.JobFlow.R;

import app.core.glide.GlideApp;
import app.job.contract.ActivityLogListView;
import app.job.contract.TaskView;
import app.status.model.TaskStatus;
import kotlin.jvm.internal.Intrinsics;

public final class TaskStateViewHolder extends RecyclerView.ViewHolder implements TaskView {
    public final TextView titleTextView;

    public final TextView noteTextView;

    public final TextView dateTextView;

    public final ImageView iconImageView;

    /**
     * Receives row clicks; it is held for the holder's lifetime.
     */
    public final ActivityLogListView listPresenter;

    public TaskStateViewHolder(View view, ActivityLogListView listPresenterActivity) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenterActivity, "listPresenterActivity");
        this.listPresenter = listPresenterActivity;
        this.titleTextView = view.findViewById(R.id.textViewStateTitle);
        this.noteTextView = view.findViewById(R.id.textViewReason);
        this.iconImageView = view.findViewById(R.id.imageViewStateIcon);
        this.dateTextView = view.findViewById(R.id.textViewTimeStamp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TaskStateViewHolder taskStateViewHolder = TaskStateViewHolder.this;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is not
                // currently bound or its position is pending, and that -1 reaches onItemClicked as
                // is.
                taskStateViewHolder.listPresenter.onItemClicked(taskStateViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public void showProgress() {
        TextView noteTextView = this.noteTextView;
        Intrinsics.checkNotNullExpressionValue(noteTextView, "noteTextView");
        // 8 is View.GONE, so the note also stops taking layout space.
        noteTextView.setVisibility(8);
    }

    @Override
    public void showTitle(String state) {
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            // toUpperCase uses the default locale, and valueOf needs an exact constant name, so
            // "done" is looked up as "DONE".
            String upperCase = state.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");

            // valueOf throws IllegalArgumentException when no constant matches; the catch below
            // handles it.
            Integer iconResId = TaskStatus.valueOf(upperCase).getIconResId();
            // Glide loads the drawable asynchronously into the icon view, tied to the item view's
            // lifecycle.
            Intrinsics.checkNotNullExpressionValue(GlideApp.with(this.itemView).load(iconResId).into(this.iconImageView), "GlideApp.with(itemView)\n\u2026     .into(iconImageView)");
        } catch (IllegalArgumentException e) {
            // A state without a matching status leaves the icon unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void showNotes(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TextView titleTextView = this.titleTextView;
        Intrinsics.checkNotNullExpressionValue(titleTextView, "titleTextView");
        // The value passed to showNotes fills the title view.
        titleTextView.setText(name);
    }

    @Override
    public void showAddress(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        TextView noteTextView = this.noteTextView;
        Intrinsics.checkNotNullExpressionValue(noteTextView, "noteTextView");
        // The value passed to showAddress fills the note view.
        noteTextView.setText(content);
    }

    @Override
    public void showStatus(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        TextView dateTextView = this.dateTextView;
        Intrinsics.checkNotNullExpressionValue(dateTextView, "dateTextView");
        // The date string is shown as given, with no formatting here.
        dateTextView.setText(date);
    }

    @Override
    public void hideProgress() {
        TextView noteTextView = this.noteTextView;
        Intrinsics.checkNotNullExpressionValue(noteTextView, "noteTextView");
        // 0 is View.VISIBLE, the reverse of showProgress.
        noteTextView.setVisibility(0);
    }
}
