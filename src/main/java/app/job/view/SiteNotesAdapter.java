/*
 * Paged binder that renders job-site note rows. The site name becomes the title, or empty text
 * when null. The site note becomes the main content and the job-site note the alternate content.
 * Null items, such as paging placeholders, leave the view untouched.
 */
package app.job.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;
import app.jobflow.attachments.NoteView;
import app.jobflow.attachments.SiteNotesListPresenter;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

import org.jetbrains.annotations.NotNull;

public final class SiteNotesAdapter
        extends BasePagedBinder<JobSiteNotesView, NoteView>
        implements SiteNotesListPresenter {

    /**
     * Shared singleton callback from the model type, returned by getDiffCallback.
     */
    public final DiffUtil.ItemCallback<JobSiteNotesView> diffCallback
            = JobSiteNotesView.DiffCallback.INSTANCE;

    @Override
    public DiffUtil.ItemCallback<JobSiteNotesView> getDiffCallback() {
        return diffCallback;
    }

    public SiteNotesAdapter(@NotNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public int getItemPosition(@Nullable JobSiteNotesView item) {
        return 0;
    }

    @Override
    public void bindItem(
            @Nullable JobSiteNotesView item,
            @NonNull NoteView view,
            int position) {
        if (item != null) {

            var title = item.getSiteName();
            if (title == null) {
                title = "";
            }
            view.setTitle(title);
            // Unlike the title, both note texts are passed through as they are, including null.
            view.setContent(item.getSiteNote());
            var jobSiteNotes = item.getJobSiteNote();
            view.setAlternateContent(jobSiteNotes);
        }
    }

}
