/*
 * Row view of the job search list that JobSearchPresenter fills through the JobSearchItemView
 * setters. The constructor looks up the row's text views once and wires a row click back to the
 * presenter with the row's adapter position. Each setter then writes one string into one view, and
 * bindJobDetails composes the title from a name, a size and a unit.
 */
package app.findjob.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.JobSearchItemView;
import app.findjob.JobSearchPresenter;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.text.NumberFormat;

import nz.tordemex.JobFlow.R;

public final class JobViewHolder extends RecyclerView.ViewHolder implements JobSearchItemView {

    /**
     * Receives row clicks; the holder only reports positions and leaves the reaction to the
     * presenter.
     */
    public final JobSearchPresenter listPresenter;

    public final TextView statusView;

    public final TextView secondaryFieldView;

    public final TextView jobNumberView;

    public final NumberFormat numberFormat;

    public final TextView taskCountView;

    public final TextView titleView;

    public JobViewHolder(View view, JobSearchPresenter listPresenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.listPresenter = listPresenter;
        this.titleView = view.findViewById(R.id.textViewJobTitle);
        this.jobNumberView = view.findViewById(R.id.textViewJobNumber);
        this.secondaryFieldView = view.findViewById(R.id.textViewJobSecondaryField);
        this.taskCountView = view.findViewById(R.id.textViewTaskCount);
        this.statusView = view.findViewById(R.id.textViewCompletionStatus);
        // Reads the adapter position at click time rather than at bind time, so clicks stay
        // correct after items move; RecyclerView gives NO_POSITION (-1) once the row has no
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                JobViewHolder.this.listPresenter.onJobClicked(JobViewHolder.this.getAdapterPosition());
            }
        });

        // Default-locale formatter, created once per holder and reused for every size that
        // bindJobDetails formats.
        NumberFormat instance = NumberFormat.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "NumberFormat.getInstance()");
        this.numberFormat = instance;
    }

    @Override
    public void setJobNumber(String jobNumber) {
        // Kotlin null checks like this one throw on a null argument, so none of the setters accept
        // null text.
        Intrinsics.checkNotNullParameter(jobNumber, "jobNumber");
        TextView jobNumberTextView = this.jobNumberView;
        // Also fails if the layout had no view with this id, because findViewById then returned
        // null.
        Intrinsics.checkNotNullExpressionValue(jobNumberTextView, "jobNumberTextView");
        jobNumberTextView.setText(jobNumber);
    }

    @Override
    public void setTaskCount(String progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        TextView taskCountTextView = this.taskCountView;
        Intrinsics.checkNotNullExpressionValue(taskCountTextView, "taskCountTextView");
        taskCountTextView.setText(progress);
    }

    @Override
    public void setSecondaryField(String secondaryField) {
        Intrinsics.checkNotNullParameter(secondaryField, "secondaryField");
        TextView secondaryFieldTextView = this.secondaryFieldView;
        Intrinsics.checkNotNullExpressionValue(secondaryFieldTextView, "secondaryFieldTextView");
        secondaryFieldTextView.setText(secondaryField);
    }

    @Override
    public void setCompletionStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        TextView completionStatusTextView = this.statusView;
        Intrinsics.checkNotNullExpressionValue(completionStatusTextView, "completionStatusTextView");
        completionStatusTextView.setText(status);
    }

    @Override
    public void bindJobDetails(String title, BigDecimal size, String unit) {
        // Missing or blank titles are shown as "Un-named".
        String str = title != null && !kotlin.text.StringsKt.isBlank(title) ? title : "Un-named";

        // Without a size, only the name fills job_title_no_unit; otherwise the name, the
        // locale-formatted size and the unit fill job_title. In an English locale a size of
        // 1234.56789 becomes "1,234.568", since NumberFormat keeps at most three fraction digits
        // by default.
        str = size == null ? this.itemView.getContext().getString(R.string.job_title_no_unit, new Object[]{str}) :
                this.itemView.getContext().getString(R.string.job_title, new Object[]{
                        str,
                        this.numberFormat.format(size),
                        unit
                });

        Intrinsics.checkNotNullExpressionValue(str, "if (size == null) {\n    \u2026at(size), unit)\n        }");

        TextView titleTextView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(titleTextView, "titleTextView");
        titleTextView.setText(str);
    }
}
