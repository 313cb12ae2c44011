/*
 * Binds paged inflated addresses onto address row views for one job. For each non-null item it
 * pushes the name, address line, city line and postcode. It then looks through the address's job
 * joins for one whose job id equals the adapter's job id, and shows that join's site type as the
 * job reference. The job id given at construction decides which join is chosen, and the diff
 * callback is the shared InflatedAddress one.
 */
package app.address.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.address.contract.AddressItemView;
import app.address.contract.AddressPresenter;
import app.base.mvp.BasePagedBinder;

import java.util.Iterator;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;

public final class AddressAdapter extends BasePagedBinder<InflatedAddress, AddressItemView> implements AddressPresenter {
    public final int jobId;
    public final DiffUtil.ItemCallback<InflatedAddress> diffCallback;

    public AddressAdapter(int jobId, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.jobId = jobId;
        diffCallback = InflatedAddress.DiffCallback.INSTANCE;
    }

    @Override
    public void bindItem(InflatedAddress data, AddressItemView view, int position) {
        // A null item binds nothing, so the row view is left untouched.
        if (data != null) {
            String name = data.getAddress().getName();
            view.showName(name == null ? "" : name);
            view.showAddressLine(R.string.address_format, data.getAddress().getAddressLine1());
            view.showCityLine(R.string.city_format, data.getAddress().getCity());
            view.showPostcode(data.getAddress().getPostcode());

            // Site type of the first join that links this address to the job
            String reference = null;
            Iterable joins = data.getJobAddressJoins();
            if (joins != null) {
                Iterator iterator = joins.iterator();
                JobAddressJoin match = null;
                while (iterator.hasNext()) {
                    JobAddressJoin join = (JobAddressJoin) iterator.next();
                    // Only the first join for this job counts; later joins with the same job id
                    // are ignored.
                    if (join.getJobId() == jobId) {
                        match = join;
                        break;
                    }
                }
                if (match != null) {
                    reference = match.getSiteType();
                }
            }
            // No joins, no matching join, or a null site type all show an empty reference.
            view.showJobReference(reference != null ? reference : "");
        }
    }

    @Override
    public int getItemPosition(InflatedAddress data) {
        // Every item reports position 0, whatever its data.
        return 0;
    }

    @Override
    public DiffUtil.ItemCallback<InflatedAddress> getDiffCallback() {
        return diffCallback;
    }
}
