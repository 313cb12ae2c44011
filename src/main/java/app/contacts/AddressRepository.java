/*
 * Serves address-screen data from Room. Each getter builds a one-parameter RoomSQLiteQuery, binds
 * the given id and wraps the query so results are delivered again whenever the watched tables
 * change. getAddress and getCoordinates return LiveData from the database's invalidation tracker,
 * while getContact returns a paged list built from a data source factory and the shared paging
 * config. The host view sits in one field that setView assigns and detach clears, and attachView
 * passes the host to ViewUtils. The three DAO controllers are fixed at construction and must be
 * non-null.
 */
package app.contacts;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import app.common.PagingDefaults;
import app.common.AppCoroutineScope.ViewUtils;
import app.dao.AddressDaoController;
import app.dao.AddressDao2;
import app.dao.ContactDao;
import app.dao.ContactDataSourceFactory;
import app.dao.ContactRepository;
import app.dao.CoordinateDaoImpl;
import app.dao.CoordinateQueryCallable;
import app.dao.CoordinateRepository;
import app.dao.InflatedAddressQuery;
import app.ui.base.ViewContract;
import ui.contacts.AddressViewModel;
import ui.contacts.ContactListHost;

import androidx.paging.LivePagedListBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;

public final class AddressRepository implements AddressViewModel {

    @Override
    public void detach() {
        // Clearing the reference leaves view null until setView runs again.
        view = null;
    }

    @Override
    public void setView(ContactListHost viewContract) {
        view = (ContactListHost) viewContract;
    }

    @Override
    public void attachView(ContactListHost viewContract) {
        ContactListHost host = (ContactListHost) viewContract;
        Intrinsics.checkNotNullParameter(host, "view");
        Intrinsics.checkNotNullParameter(host, "view");
        ViewUtils.attachView(this, host);
    }

    @Override
    public LiveData<InflatedAddress> getAddress(
            String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        AddressDao2 addressDao = (AddressDao2) addressDaoController.addressDao;
        // acquire reserves a query with one bind slot, which the next line fills with the id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE id = ?", 1);
        query.bindString(1, id);
        // The LiveData re-runs InflatedAddressQuery whenever any of the four listed tables is
        // invalidated, so changes to coordinates or to the job and task joins also refresh the
        // inflated address; true runs the query inside a transaction.
        return addressDao.__db.getInvalidationTracker().createLiveData(
                new String[]{"coordinates", "JobAddressJoin", "TaskAddressJoin", "addresses"}, true,
                new InflatedAddressQuery(addressDao, query));
    }

    @Override
    public LiveData<PagedList<Contact>> getContact(
            String addressId) {
        Intrinsics.checkNotNullParameter(addressId, "addressId");
        ContactDao contactDao = (ContactDao) contactDaoController.contactDao;
        // Rows are sorted by the join's primary flag, descending, so a contact marked primary
        // comes first; ContactListAdapter relies on this when it shows the primary badge at
        // position 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts\n        INNER JOIN AddressContactJoin ON contacts.id = AddressContactJoin.contact_id\n        WHERE AddressContactJoin.address_id = ?\n        ORDER BY AddressContactJoin.`primary` DESC\n    ",
                1);
        query.bindString(1, addressId);
        ContactDataSourceFactory factory = new ContactDataSourceFactory(contactDao, query);
        PagingDefaults defaults = PagingDefaults.INSTANCE;
        // LivePagedListBuilder pages through the data sources the factory creates, using the
        // shared PagingDefaults config.
        return new LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<List<Coordinate>> getCoordinates(
            String addressId) {
        Intrinsics.checkNotNullParameter(addressId, "addressId");
        CoordinateDaoImpl coordinateDao = (CoordinateDaoImpl) coordinateDaoController.coordinateDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM coordinates WHERE address_id = ?", 1);
        query.bindString(1, addressId);
        // Only the coordinates table is watched, and invalidation is per table, so a change to any
        // coordinate row re-runs the query for this address id.
        return coordinateDao.database.getInvalidationTracker().createLiveData(new String[]{"coordinates"}, true,
                new CoordinateQueryCallable(coordinateDao, query));
    }

    public AddressRepository(
            AddressDaoController addressDaoController,
            ContactRepository contactDaoController,
            CoordinateRepository coordinateDaoController) {
        // Each controller is checked up front, so a null dependency fails at construction instead
        // of on the first query.
        Intrinsics.checkNotNullParameter(addressDaoController,
                "addressDaoController");
        Intrinsics.checkNotNullParameter(contactDaoController, "contactDaoController");
        Intrinsics.checkNotNullParameter(coordinateDaoController,
                "coordinateDaoController");
        this.addressDaoController = addressDaoController;
        this.contactDaoController = contactDaoController;
        this.coordinateDaoController =
                coordinateDaoController;
    }

    /**
     * Host set by setView and cleared by detach; null while no host is set.
     */
    public ContactListHost view;

    public final AddressDaoController addressDaoController;

    public final ContactRepository contactDaoController;

    public final CoordinateRepository
            coordinateDaoController;
}
