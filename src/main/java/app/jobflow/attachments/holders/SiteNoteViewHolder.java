/*
 * Holds one site note row: a title, a main content line and an alternate content line, which the
 * site notes presenter writes through NoteView calls. Each content setter hides its line when
 * given null and otherwise fills it from its own formatted string resource, so the two lines show
 * and hide independently. Taps go back to the presenter as the row's adapter position.
 */
package app.jobflow.attachments.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jobflow.attachments.NoteView;
import app.jobflow.attachments.SiteNotesListPresenter;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SiteNoteViewHolder extends RecyclerView.ViewHolder implements NoteView {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView alternateContentView;

    @NotNull
    public final SiteNotesListPresenter presenter;

    @Override
    public void showTitle() {
        TextView textView = this.titleView;
        // Throws NullPointerException if the layout lacks the title view.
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
        // Only null hides the line, so "" keeps it visible. The text is written in both cases,
        // with the content as the resource's format argument.
        int visibility = content == null ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
        TextView textView1 = this.contentView;
        TextView textView2 = this.contentView;
        Intrinsics.checkNotNullExpressionValue(textView2, "notesContentTextView");
        textView1.setText(textView2.getContext().getString(R.string.job_site_note_content, content));
    }

    @Override
    public void hideTitle() {
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "notesTitleTextView");
        textView.setVisibility(View.GONE);
    }

    @Override
    public void setAlternateContent(@Nullable String content) {
        TextView textView = this.alternateContentView;
        Intrinsics.checkNotNullExpressionValue(textView, "alternateNotesContentTextView");
        // Follows the same rule as the main line but with the site_note_content resource, and
        // hiding one line never touches the other.
        int visibility = content == null ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
        TextView textView1 = this.alternateContentView;
        TextView textView2 = this.alternateContentView;
        Intrinsics.checkNotNullExpressionValue(textView2, "alternateNotesContentTextView");
        textView1.setText(textView2.getContext().getString(R.string.site_note_content, content));
    }

    public SiteNoteViewHolder(@NotNull View view, @NotNull SiteNotesListPresenter listPresenterActivity) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenterActivity, "listPresenterActivity");
        this.presenter = listPresenterActivity;
        this.titleView = view.findViewById(R.id.textViewNoteTitle);
        this.contentView = view.findViewById(R.id.textViewNoteContents);
        // This third view is what an activity log row lacks; that row's alternate setter does
        // nothing.
        this.alternateContentView = view.findViewById(R.id.textViewAlternateNoteContents);
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The position is read at tap time and may be RecyclerView.NO_POSITION while the
                // row is being removed.
                SiteNoteViewHolder.this.presenter.onItemClick(SiteNoteViewHolder.this.getAdapterPosition());
            }
        });
    }
}
