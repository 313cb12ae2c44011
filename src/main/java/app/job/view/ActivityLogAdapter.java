/*
 * Paged binder that renders activity-log entries into note rows. The title comes from the entry's
 * reason, or from its state with the first letter capitalised, and the title is hidden when
 * neither yields text. The entry's notes become the row content, null turning into empty text, and
 * the alternate content is cleared on every bind. Diffing uses the shared callback from the model
 * type.
 */
package app.job.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;
import app.jobflow.attachments.ActivityLogListPresenter;
import app.jobflow.attachments.NoteView;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public final class ActivityLogAdapter
        extends BasePagedBinder<InflatedActivityLog, NoteView>
        implements ActivityLogListPresenter {

    public final DiffUtil.ItemCallback<InflatedActivityLog> diffCallback
            = InflatedActivityLog.DiffCallback.INSTANCE;

    @Override
    public DiffUtil.ItemCallback<InflatedActivityLog> getDiffCallback() {
        return diffCallback;
    }

    public ActivityLogAdapter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void bindItem(
            @Nullable InflatedActivityLog item,
            @NonNull NoteView view,
            int position) {
        // Paging placeholders arrive as null and leave the view untouched.
        if (item != null) {

            var title =
                    item.getActivityLog().getReason();

            // Example: reason null and state "completed" gives the title "Completed"; a reason of
            // "" is kept without falling back, and because it is empty the title is hidden.
            if (title == null) {
                var details =
                        item.getActivityLog().getState();

                if (details != null) {
                    // Fall back to a title derived from the details.
                    title =
                            kotlin.text.StringsKt.capitalize(details);
                }
            }

            if (title != null && title.length() != 0) {
                view.showTitle();
                view.setTitle(title);

            } else {
                view.hideTitle();
            }

            var description =
                    item.getActivityLog().getNotes();

            if (description == null) {
                description = "";
            }

            view.setContent(description);
            view.setAlternateContent(null);
        }
    }

    @Override
    public int getItemPosition(@Nullable InflatedActivityLog item) {
        return 0;
    }

}
