/*
 * Turns a diffed list of customer search hits into RecyclerView rows. Each row is inflated as a
 * CustomerViewHolder tied to the presenter, and binding calls the presenter's bindCustomer, which
 * shows the trading name.
 */
package app.search.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.task.customer.CustomerViewHolder;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.search.models.CustomerSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;

public final class CustomerItemAdapter extends ListAdapter<SearchHitContract<CustomerSearchResult>, RecyclerView.ViewHolder> {
    public final CustomerSearchPresenter presenter;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates CustomerViewHolder. A null item
        // still reaches bindCustomer, which then does nothing.
        this.presenter.bindCustomer(this.getItem(position), (CustomerViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_customer, viewGroup, false);
        Log.d("CustomerItemAdapter", "on create view holder");
        return new CustomerViewHolder(inflate, this.presenter);
    }

    public CustomerItemAdapter(CustomerSearchPresenter listPresenter) {
        // The presenter supplies the diff callback used to compare lists given to the adapter.
        super(listPresenter.diffCallback);
        this.presenter = listPresenter;
    }
}
