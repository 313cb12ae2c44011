package app.findjob.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.JobSearchItemView;
import app.findjob.JobSearchPresenter;
import i.s.c.k_2;

import java.math.BigDecimal;
import java.text.NumberFormat;

import nz.tordemex.JobFlow.R;

public final class JobViewHolder extends RecyclerView.a0 implements JobSearchItemView {

    public final JobSearchPresenter listPresenter;

    public final TextView statusView;

    public final TextView secondaryFieldView;

    public final TextView jobNumberView;

    public final NumberFormat numberFormat;

    public final TextView taskCountView;

    public final TextView titleView;

    public JobViewHolder(View view, JobSearchPresenter listPresenter) {
        super(view);
        k_2.f(view, "view");
        k_2.f(listPresenter, "listPresenter");
        this.listPresenter = listPresenter;
        this.titleView = view.findViewById(R.id.textViewJobTitle);
        this.jobNumberView = view.findViewById(R.id.textViewJobNumber);
        this.secondaryFieldView = view.findViewById(R.id.textViewJobSecondaryField);
        this.taskCountView = view.findViewById(R.id.textViewTaskCount);
        this.statusView = view.findViewById(R.id.textViewCompletionStatus);
        // Position is read when the row is clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                JobViewHolder.this.listPresenter.onJobClicked(JobViewHolder.this.z0());
            }
        });

        // Formats the size in the device locale.
        NumberFormat instance = NumberFormat.getInstance();
        k_2.e(instance, "NumberFormat.getInstance()");
        this.numberFormat = instance;
    }

    @Override
    public void setJobNumber(String jobNumber) {
        k_2.f(jobNumber, "jobNumber");
        TextView jobNumberTextView = this.jobNumberView;
        k_2.e(jobNumberTextView, "jobNumberTextView");
        jobNumberTextView.setText(jobNumber);
    }

    @Override
    public void setTaskCount(String progress) {
        k_2.f(progress, "progress");
        TextView taskCountTextView = this.taskCountView;
        k_2.e(taskCountTextView, "taskCountTextView");
        taskCountTextView.setText(progress);
    }

    @Override
    public void setSecondaryField(String secondaryField) {
        k_2.f(secondaryField, "secondaryField");
        TextView secondaryFieldTextView = this.secondaryFieldView;
        k_2.e(secondaryFieldTextView, "secondaryFieldTextView");
        secondaryFieldTextView.setText(secondaryField);
    }

    @Override
    public void setCompletionStatus(String status) {
        k_2.f(status, "status");
        TextView completionStatusTextView = this.statusView;
        k_2.e(completionStatusTextView, "completionStatusTextView");
        completionStatusTextView.setText(status);
    }

    @Override
    public void bindJobDetails(String title, BigDecimal size, String unit) {
        // Missing or blank titles are shown as "Un-named".
        String str = title != null && !i.x.f_2.n(title) ? title : "Un-named";

        // Without a size, the title-only string is used; otherwise title, formatted size and unit,
        // for example "Field, 1,250, ha".
        str = size == null ? this.g_3.getContext().getString(R.string.job_title_no_unit, new Object[]{str}) :
                this.g_3.getContext().getString(R.string.job_title, new Object[]{
                        str,
                        this.numberFormat.format(size),
                        unit
                });

        k_2.e(str, "if (size == null) {\n    \u2026at(size), unit)\n        }");

        TextView titleTextView = this.titleView;
        k_2.e(titleTextView, "titleTextView");
        titleTextView.setText(str);
    }
}
