package app.contacts;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import app.common.PagingDefaults;
import app.common.ViewUtils;
import app.dao.AddressDaoController;
import app.main.core.data.dao.AddressDaoImpl;
import app.main.core.data.dao.ContactDaoImpl;
import app.dao.ContactDataSourceFactory;
import app.dao.ContactRepository;
import app.dao.CoordinateDaoImpl;
import app.dao.CoordinateQueryCallable;
import app.dao.CoordinateRepository;
import app.dao.InflatedAddressQuery;
import app.ui.base.ViewContract;
import ui.contacts.AddressViewModel;
import ui.contacts.ContactListHost;

import e.r.y.f_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;

/**
 * Serves address, contact and coordinate data for one ContactListHost, each as LiveData built from
 * its DAO.
 */
public final class AddressRepository implements AddressViewModel {

    @Override
    public void detach() {
        // After detach, view is null, so anything reading it must null-check first.
        view = null;
    }

    @Override
    public void setView(ViewContract viewContract) {
        // Throws ClassCastException for any ViewContract that is not a ContactListHost.
        view = (ContactListHost) viewContract;
    }

    @Override
    public void attachView(ViewContract viewContract) {
        ContactListHost host = (ContactListHost) viewContract;
        Intrinsics.f(host, "view");
        Intrinsics.f(host, "view");
        ViewUtils.attachView(this, host);
    }

    @Override
    public LiveData<InflatedAddress> getAddress(
            String id) {
        Intrinsics.f(id, "id");
        AddressDaoImpl addressDao = (AddressDaoImpl) addressDaoController.addressDao;
        // The second argument to acquire is the number of ? placeholders. bindString counts from 1
        // and must stay in step with it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE id = ?", 1);
        query.bindString(1, id);
        return addressDao.database.e_3.b(
                new String[]{"coordinates", "JobAddressJoin", "TaskAddressJoin", "addresses"}, true,
                new InflatedAddressQuery(addressDao, query));
    }

    @Override
    public LiveData<PagedList<Contact>> getContact(
            String addressId) {
        Intrinsics.f(addressId, "addressId");
        ContactDaoImpl contactDao = (ContactDaoImpl) contactDaoController.contactDao;
        // `primary` is quoted because it is an SQL keyword. DESC puts rows with the higher primary
        // value first, and ContactListAdapter relies on that to mark row 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts\n        INNER JOIN AddressContactJoin ON contacts.id = AddressContactJoin.contact_id\n        WHERE AddressContactJoin.address_id = ?\n        ORDER BY AddressContactJoin.`primary` DESC\n    ",
                1);
        query.bindString(1, addressId);
        ContactDataSourceFactory factory = new ContactDataSourceFactory(contactDao, query);
        PagingDefaults defaults = PagingDefaults.INSTANCE;
        return f_2.C(factory, PagingDefaults.pagedListConfig, null, null, null, 14);
    }

    @Override
    public LiveData<List<Coordinate>> getCoordinates(
            String addressId) {
        Intrinsics.f(addressId, "addressId");
        CoordinateDaoImpl coordinateDao = (CoordinateDaoImpl) coordinateDaoController.coordinateDao;
        // Same pattern as above: one placeholder, bound at index 1 to addressId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM coordinates WHERE address_id = ?", 1);
        query.bindString(1, addressId);
        return coordinateDao.database.e_3.b(new String[]{"coordinates"}, true,
                new CoordinateQueryCallable(coordinateDao, query));
    }

    public AddressRepository(
            AddressDaoController addressDaoController,
            ContactRepository contactDaoController,
            CoordinateRepository coordinateDaoController) {
        Intrinsics.f(addressDaoController,
                "addressDaoController");
        Intrinsics.f(contactDaoController, "contactDaoController");
        Intrinsics.f(coordinateDaoController,
                "coordinateDaoController");
        this.addressDaoController = addressDaoController;
        this.contactDaoController = contactDaoController;
        this.coordinateDaoController =
                coordinateDaoController;
    }

    public ContactListHost view;

    public final AddressDaoController addressDaoController;

    public final ContactRepository contactDaoController;

    public final CoordinateRepository
            coordinateDaoController;
}
