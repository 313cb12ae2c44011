/*
 * RecyclerView adapter that shows site summaries as list_item_location rows. It diffs lists with
 * the presenter's diffCallback and hands binding to the presenter.
 */
package app.ui.sheet.site.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.site.model.SiteSummary;
import app.ui.sheet.site.item.SiteItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class SiteItemAdapter extends ListAdapter {

    public final SiteSearchPresenter presenter;

    public SiteItemAdapter(SiteSearchPresenter listPresenter) {
        // New lists submitted to the adapter are compared item by item with the presenter's diff
        // callback.
        super(listPresenter.diffCallback);
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        presenter = listPresenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_location, parent, false);
        Log.d("SiteItemAdapter", "on create view holder");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SiteItemViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SiteItemViewHolder.
        SiteItemViewHolder itemHolder = (SiteItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemHolder, "holder");
        // Reads the item at this position from the list last submitted to the adapter.
        presenter.bindItemToView((SiteSummary) getItem(position), itemHolder);
    }
}
