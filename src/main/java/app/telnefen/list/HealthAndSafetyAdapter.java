/*
 * Displays health and safety items in a RecyclerView, taking its diff rules from the presenter and
 * leaving row binding to it. Each row is inflated from the item layout and wrapped in a holder
 * that shares the same presenter. Binding looks up the item in the differ's current list and
 * passes the item, holder and position to the presenter's bind.
 */
package app.telnefen.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.client.ui.sheet.healthandsafety.HealthAndSafetyListPresenter;
import app.telnefen.view.HealthAndSafetyViewHolder;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class HealthAndSafetyAdapter extends ListAdapter {
    public final HealthAndSafetyListPresenter presenter;

    /**
     * listPresenter must be a HealthAndSafetyPresenter, because its diffCallback is read through a
     * cast before any other check.
     */
    public HealthAndSafetyAdapter(HealthAndSafetyListPresenter listPresenter) {
        super(((HealthAndSafetyPresenter) listPresenter).diffCallback);
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.presenter = listPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_health_and_safety, parent, false);
        Log.d("HSItemAdapter", "on create view holder");
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // Every holder gets the same presenter instance the adapter was built with.
        return new HealthAndSafetyViewHolder(inflate, this.presenter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only place this adapter creates
        // holders, and each one is a HealthAndSafetyViewHolder.
        HealthAndSafetyViewHolder healthAndSafetyViewHolder = (HealthAndSafetyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(healthAndSafetyViewHolder, "holder");
        // The item comes from the list currently held by the adapter's differ.
        this.presenter.bind(getCurrentList().get(position), healthAndSafetyViewHolder, position);
    }
}
