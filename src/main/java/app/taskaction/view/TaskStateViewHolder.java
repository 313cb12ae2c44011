package app.taskaction.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nz.tordemex.JobFlow.R;

import app.core.glide.GlideApp;
import app.job.contract.ActivityLogListView;
import app.job.contract.TaskView;
import app.taskaction.status.TaskStatus;
import i.s.c.k_2;

/**
 * Row holder for one task state entry; it binds its own views and forwards row clicks to the list
 * presenter.
 */
public final class TaskStateViewHolder extends RecyclerView.a0 implements TaskView {
    public final TextView titleTextView;

    public final TextView noteTextView;

    public final TextView dateTextView;

    public final ImageView iconImageView;

    public final ActivityLogListView listPresenter;

    public TaskStateViewHolder(View view, ActivityLogListView listPresenterActivity) {
        super(view);
        // Both arguments must be non-null; the check throws before any view lookup happens.
        k_2.f(view, "view");
        k_2.f(listPresenterActivity, "listPresenterActivity");
        this.listPresenter = listPresenterActivity;
        this.titleTextView = view.findViewById(R.id.textViewStateTitle);
        this.noteTextView = view.findViewById(R.id.textViewReason);
        this.iconImageView = view.findViewById(R.id.imageViewStateIcon);
        this.dateTextView = view.findViewById(R.id.textViewTimeStamp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TaskStateViewHolder taskStateViewHolder = TaskStateViewHolder.this;
                // The click passes the value from z0() to the presenter, so the presenter receives
                // whatever z0() returns at click time rather than a value captured at bind time.
                taskStateViewHolder.listPresenter.onItemClicked(taskStateViewHolder.z0());
            }
        });
    }

    @Override
    public void showProgress() {
        TextView noteTextView = this.noteTextView;
        k_2.e(noteTextView, "noteTextView");
        // 8 is View.GONE, so the note is hidden and takes no space while progress shows.
        noteTextView.setVisibility(8);
    }

    /**
     * The state string selects the icon. Its text is only used through upper-casing, so "paused"
     * and "PAUSED" pick the same status.
     */
    @Override
    public void showTitle(String state) {
        k_2.f(state, "state");
        try {
            // toUpperCase() uses the default locale, so the result must still match the TaskStatus
            // constant names.
            String upperCase = state.toUpperCase();
            k_2.e(upperCase, "(this as java.lang.String).toUpperCase()");

            // valueOf throws IllegalArgumentException for an unknown name, which the catch below
            // handles.
            Integer iconResId = TaskStatus.valueOf(upperCase).getIconResId();
            k_2.e(GlideApp.with(this.g_3).t(iconResId).E(this.iconImageView), "GlideApp.with(itemView)\n\u2026     .into(iconImageView)");
        } catch (IllegalArgumentException e) {
            // A state without a matching status leaves the icon unchanged.
            e.printStackTrace();
        }
    }

    /**
     * The name goes into the title view, not a notes view; callers depend on this mapping.
     */
    @Override
    public void showNotes(String name) {
        k_2.f(name, "name");
        TextView titleTextView = this.titleTextView;
        k_2.e(titleTextView, "titleTextView");
        titleTextView.setText(name);
    }

    /**
     * The content fills the note view, which showProgress and hideProgress hide and show.
     */
    @Override
    public void showAddress(String content) {
        k_2.f(content, "content");
        TextView noteTextView = this.noteTextView;
        k_2.e(noteTextView, "noteTextView");
        noteTextView.setText(content);
    }

    @Override
    public void showStatus(String date) {
        k_2.f(date, "date");
        TextView dateTextView = this.dateTextView;
        k_2.e(dateTextView, "dateTextView");
        dateTextView.setText(date);
    }

    @Override
    public void hideProgress() {
        TextView noteTextView = this.noteTextView;
        k_2.e(noteTextView, "noteTextView");
        // 0 is View.VISIBLE, which undoes showProgress.
        noteTextView.setVisibility(0);
    }
}
