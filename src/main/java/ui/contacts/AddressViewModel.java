package ui.contacts;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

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
   * The contact list is delivered as a paged PagedList list.
   */
  LiveData<PagedList<Contact>> getContact(String addressId);
}
