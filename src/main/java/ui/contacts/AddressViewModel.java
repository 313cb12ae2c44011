package ui.contacts;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;
import app.ui.base.ViewContract;

import androidx.paging.PagedList;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;

/**
 * Supplies the location-detail data for one address id as LiveData.
 */
public interface AddressViewModel extends Presenter<ContactListHost> {

  LiveData<List<Coordinate>> getCoordinates(String addressId);

  LiveData<InflatedAddress> getAddress(String addressId);

  /**
   * The contact list is delivered as a paged b0 list.
   */
  LiveData<PagedList<Contact>> getContact(String addressId);

  /** The online presenter attaches and keeps its view under these names. */
  default void attachView(ContactListHost view) { onAttach(view); }

  default void onAttach(ViewContract view) { setView((ContactListHost) view); }

  default void setView(ContactListHost view) { bindView(view); }

  default void bindView(ViewContract view) { }

  /** The online presenter gives its data under these names. */
  default LiveData<InflatedAddress> getAddressLiveData(String id) { return getAddress(id); }

  default LiveData<PagedList<Contact>> getContactsLiveData(String addressId) { return getContact(addressId); }

  default LiveData<List<Coordinate>> getCoordinateLiveData(String addressId) { return getCoordinates(addressId); }

  /** The location screen detaches its presenter under this name. */
  default void detachView() { detach(); }
}
