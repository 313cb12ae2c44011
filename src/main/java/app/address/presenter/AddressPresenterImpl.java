/*
 * Serves address lists to the address list view as LiveData of paged lists. The job-based list is
 * built on a loader-backed source, with pages of 50 and no placeholders. The task-based list runs
 * a Room query through the address DAO taken from the controller, using the shared paging config.
 * The view is only stored by setView and cleared by detach; neither list method reads it.
 */
package app.address.presenter;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import app.address.contract.AddressListPresenter;
import app.address.contract.AddressListView;

import app.common.AppCoroutineScope.ViewUtils;

import app.common.PagingDefaults;

import app.dao.AddressDaoController;
import app.dao.AddressDao2;
import app.dao.AddressPagingSourceFactory;

import app.network.core.DataSourceFactory;

import androidx.paging.LivePagedListBuilder;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedAddress;

/**
 * Presenter for address lists; it holds the view only between attach and detach.
 */
public final class AddressPresenterImpl implements AddressListPresenter {
    public final AddressDaoController addressDaoController;
    public AddressListView view;

    public AddressPresenterImpl(AddressDaoController addressDaoController) {
        this.addressDaoController = addressDaoController;
    }

    @Override
    public void attach(AddressListView addressListView) {
        // ViewUtils.attach does the attaching; setView only stores the reference.
        ViewUtils.attach(this, addressListView);
    }

    @Override
    public void setView(AddressListView addressListView) {
        this.view = addressListView;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    // The job id is not used; the loader always yields an empty result.
    @Override
    public LiveData<PagedList<InflatedAddress>> getAddressList(int jobId) {
        return new LivePagedListBuilder<>(new DataSourceFactory<InflatedAddress>(new AddressListLoader(null)), new PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build()).build();
    }

    @Override
    public LiveData<PagedList<InflatedAddress>> getAddressesForTask(UUID taskUuid) {
        // The controller's DAO is cast to AddressDao2 to reach its UUID converter; any other DAO
        // type throws ClassCastException here.
        AddressDao2 addressDao = (AddressDao2) this.addressDaoController.addressDao;
        // Collects each address linked to the task, either directly or through the task's job,
        // once per address. Results are ordered by job join rank, then address id; the 1 is the
        // number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT distinct addresses.* FROM addresses\n        LEFT JOIN JobAddressJoin ON addresses.id = JobAddressJoin.address_id\n        LEFT JOIN TaskAddressJoin ON addresses.id = TaskAddressJoin.address_id\n        LEFT JOIN tasks on tasks.job_id = JobAddressJoin.job_id or tasks.uuid = TaskAddressJoin.task_uuid\n        WHERE tasks.uuid = ?\n        ORDER BY JobAddressJoin.rank, addresses.id\n    ",
                1);
        String uuidString = addressDao.uuidConverter.fromUuid(taskUuid);
        // A null converted UUID binds SQL NULL, and tasks.uuid = NULL is never true, so the list
        // comes out empty.
        if (uuidString == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuidString);
        }
        return new LivePagedListBuilder<>(new AddressPagingSourceFactory(addressDao, query), PagingDefaults.pagingConfig).build();
    }
}
