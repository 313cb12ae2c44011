/*
 * Holds one job task row and exposes it to the presenter through TaskSummaryView setters for the
 * name, date, assignments and urgency. The constructor looks up the row's views once and wires two
 * clicks. A tap on the row goes to the presenter's loadItem with the holder's adapter position. A
 * tap on the delete icon goes to the OnTaskItemClickListener, which TaskListAdapter supplies as
 * itself.
 */
package app.findjob.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.findjob.OnTaskItemClickListener;
import app.findjob.TaskSummaryBinder;
import app.findjob.TaskSummaryView;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.JobFlow.R;

public final class TaskViewHolder extends RecyclerView.ViewHolder implements TaskSummaryView {

    public final TextView dateView;
    public final TextView nameView;
    public final TextView assignmentsView;
    public final ImageView iconView;
    public final ImageView deleteButton;
    public final TaskSummaryBinder presenter;

    public TaskViewHolder(View view, TaskSummaryBinder listPresenter, final OnTaskItemClickListener deleteListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        presenter = listPresenter;
        // Every child view is required, and a missing id fails its not-null check during
        // construction.
        final TextView taskDateText = view.findViewById(R.id.textViewTaskDate);
        Intrinsics.checkNotNullExpressionValue(taskDateText, "view.textViewTaskDate");
        dateView = taskDateText;
        final TextView taskNameText = view.findViewById(R.id.textViewTaskName);
        Intrinsics.checkNotNullExpressionValue(taskNameText, "view.textViewTaskName");
        nameView = taskNameText;
        final TextView assignmentsText = view.findViewById(R.id.textViewAssignments);
        Intrinsics.checkNotNullExpressionValue(assignmentsText, "view.textViewAssignments");
        assignmentsView = assignmentsText;
        final ImageView jobTaskIcon = view.findViewById(R.id.imageViewJobTaskIcon);
        Intrinsics.checkNotNullExpressionValue(jobTaskIcon, "view.imageViewJobTaskIcon");
        iconView = jobTaskIcon;
        final ImageView deleteImage = view.findViewById(R.id.imageViewDeleteTask);
        Intrinsics.checkNotNullExpressionValue(deleteImage, "view.imageViewDeleteTask");
        deleteButton = deleteImage;

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                final TaskViewHolder holder = TaskViewHolder.this;
                // The position is read at click time, so it reflects where the holder sits now
                // rather than where it was first bound.
                holder.presenter.loadItem(holder.getAdapterPosition());
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final OnTaskItemClickListener listener = deleteListener;
                Intrinsics.checkNotNullExpressionValue(v, "v");
                // Passes the tapped icon view along with the position, and TaskListAdapter turns
                // the position into a summary for its delete callback.
                listener.onItemClick(v, TaskViewHolder.this.getAdapterPosition());
            }
        });
    }

    @Override
    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        nameView.setText(title);
    }

    @Override
    public void setStatus(org.threeten.bp.ZonedDateTime status) {
        final Context context = dateView.getContext();
        // The date pattern comes from a string resource and is applied in the default locale.
        final String dateFormatResource = context.getString(R.string.job_task_list_date_format);
        Intrinsics.checkNotNullExpressionValue(dateFormatResource, "taskDateText.context.get…ob_task_list_date_format)");
        String outputDate;
        // A null time, or a null result from format, leaves the date text empty.
        if (status == null || (outputDate = status.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(dateFormatResource, Locale.getDefault()))) == null) {
            outputDate = "";
        }

        dateView.setText(outputDate);
    }

    @Override
    public void setUrgent(boolean isUrgent) {
        // Urgent rows show the task icon and hide the delete button (0 is VISIBLE, 8 is GONE), so
        // they cannot be deleted from this list; other rows show the delete button instead.
        if (isUrgent) {
            iconView.setVisibility(0);
            deleteButton.setVisibility(8);
        } else {
            iconView.setVisibility(8);
            deleteButton.setVisibility(0);
        }
    }

    @Override
    public void setResources(List<String> assignments) {
        Intrinsics.checkNotNullParameter(assignments, "assignments");
        // Joins the items with ", " and no prefix, suffix or limit, so ["A", "B"] gives "A, B" and
        // an empty list gives empty text; with a limit of -1 the "..." marker is never added.
        String assignmentDetails = kotlin.collections.CollectionsKt.joinToString(assignments, ", ", "", "", -1, "...", null);
        assignmentsView.setText(assignmentDetails);
    }
}
