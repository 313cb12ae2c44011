/*
 * Row holder for the customer search list: it shows one customer name and sends row taps to the
 * shared CustomerSearchContract as an adapter position. The presenter then works out which
 * customer was tapped.
 */
package app.task.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.CustomerItemView;
import app.search.CustomerSearchContract;

import nz.tordemex.JobFlow.R;

public final class CustomerViewHolder extends RecyclerView.ViewHolder implements CustomerItemView {

    public final TextView customerNameTextView;
    public final CustomerSearchContract presenter;

    public CustomerViewHolder(View view, CustomerSearchContract presenter) {
        super(view);
        this.presenter = presenter;
        customerNameTextView = (TextView)view.findViewById(R.id.textViewCustomerName);
        // getAdapterPosition is read when the tap happens, so the presenter gets the row's current
        // position even if the list has shifted since binding.
        view.setOnClickListener((v) -> this.presenter.onItemClick(getAdapterPosition()));
    }

    @Override
    public void showName(String name) {
        customerNameTextView.setText(name);
    }
}
