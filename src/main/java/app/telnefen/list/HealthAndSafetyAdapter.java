package app.telnefen.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.client.ui.sheet.healthandsafety.HealthAndSafetyListPresenter;
import app.telnefen.view.HealthAndSafetyViewHolder;

import e.t.b.x;

import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

/**
 * List adapter for health and safety notices; item diffing and row binding are both delegated to
 * the presenter passed in.
 */
public final class HealthAndSafetyAdapter extends x {
    public final HealthAndSafetyListPresenter presenter;

    public HealthAndSafetyAdapter(HealthAndSafetyListPresenter listPresenter) {
        // The cast means the constructor only accepts a HealthAndSafetyPresenter, despite the
        // interface type; any other implementation fails here with a ClassCastException.
        super(((HealthAndSafetyPresenter) listPresenter).diffCallback);
        k_2.f(listPresenter, "listPresenter");
        this.presenter = listPresenter;
    }

    @Override
    public RecyclerView.ViewHolder f(ViewGroup parent, int viewType) {
        k_2.f(parent, "parent");
        // Inflated without attaching to parent, since the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_health_and_safety, parent, false);
        Log.d("HSItemAdapter", "on create view holder");
        k_2.e(inflate, "view");
        return new HealthAndSafetyViewHolder(inflate, this.presenter);
    }

    @Override
    public void e(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder came from the create method above.
        HealthAndSafetyViewHolder healthAndSafetyViewHolder = (HealthAndSafetyViewHolder) viewHolder;
        k_2.f(healthAndSafetyViewHolder, "holder");
        // The item comes from the list currently held by the adapter's differ.
        this.presenter.bind(d.g.get(position), healthAndSafetyViewHolder, position);
    }
}
