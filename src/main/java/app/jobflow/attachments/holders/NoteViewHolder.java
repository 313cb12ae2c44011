/*
 * Holds the title and content views of one activity log row, which the activity log presenter
 * writes through NoteView calls. Taps go back to the same presenter as the row's current adapter
 * position.
 */
package app.jobflow.attachments.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jobflow.attachments.ActivityLogListPresenter;
import app.jobflow.attachments.NoteView;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoteViewHolder extends RecyclerView.ViewHolder implements NoteView {

    public final TextView titleView;
    public final TextView contentView;

    @NotNull
    public final ActivityLogListPresenter presenter;

    @Override
    public void showTitle() {
        TextView textView = this.titleView;
        // Throws NullPointerException here if the layout had no title view, since findViewById
        // then left the field null.
        Intrinsics.checkNotNullExpressionValue(textView, "notesTitleTextView");
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "notesTitleTextView");
        textView.setText(name);
    }

    @Override
    public void setContent(@Nullable String content) {
        TextView textView = this.contentView;
        Intrinsics.checkNotNullExpressionValue(textView, "notesContentTextView");
        // A null content leaves the view empty, because TextView shows null as empty text. The
        // view stays visible either way.
        textView.setText(content);
    }

    @Override
    public void hideTitle() {
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "notesTitleTextView");
        textView.setVisibility(View.GONE);
    }

    @Override
    public void setAlternateContent(@Nullable String content) {
        // No Op
    }

    public NoteViewHolder(@NotNull View view, @NotNull ActivityLogListPresenter listPresenterActivity) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenterActivity, "listPresenterActivity");
        this.presenter = listPresenterActivity;
        this.titleView = view.findViewById(R.id.textViewNoteTitle);
        this.contentView = view.findViewById(R.id.textViewNoteContents);
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The position is read at tap time and may be RecyclerView.NO_POSITION during
                // removal. It is forwarded unchanged.
                NoteViewHolder.this.presenter.onItemClick(NoteViewHolder.this.getAdapterPosition());
            }
        });
    }
}
