/*
 * Holds one health and safety row: the content TextView is found once when the holder is created,
 * and showMessage, called from the presenter's bind, sets its text.
 */
package app.telnefen.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.client.ui.sheet.healthandsafety.HealthAndSafetyListPresenter;
import app.ui.sheet.healthandsafety.HealthAndSafetyView;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class HealthAndSafetyViewHolder extends RecyclerView.ViewHolder implements HealthAndSafetyView {
    public final TextView contentTextView;
    public final HealthAndSafetyListPresenter presenter;

    public HealthAndSafetyViewHolder(View view, HealthAndSafetyListPresenter listPresenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.presenter = listPresenter;
        // Looking the view up once here avoids a view-tree search on every rebind.
        this.contentTextView = (TextView) view.findViewById(R.id.textViewHealthAndSafetyContent);
    }

    @Override
    public void showMessage(String message) {
        TextView textView = this.contentTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "contentTextView");
        textView.setText(message);
    }
}
