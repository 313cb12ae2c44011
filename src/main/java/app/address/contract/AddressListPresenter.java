/*
 * Presenter contract for the address list view, giving paged live address lists either for a job
 * id or for a task UUID.
 */
package app.address.contract;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.ui.base.Presenter;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedAddress;

public interface AddressListPresenter extends Presenter<AddressListView> {
    LiveData<PagedList<InflatedAddress>> getAddressList(int jobId);

    LiveData<PagedList<InflatedAddress>> getAddressesForTask(UUID taskUuid);
}
