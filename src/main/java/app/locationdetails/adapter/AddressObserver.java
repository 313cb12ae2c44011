package app.locationdetails.adapter;

import e.p.t;

import i.n.e_2;
import i.x.f_2;

import j.a.p0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment;

/**
 * When no stored coordinates exist, builds a one-line address and starts a geocoding lookup.
 */
public final class AddressObserver<T> implements t<T> {

  public final LocationDetailObserver host;

  public AddressObserver(LocationDetailObserver host) {
    this.host = host;
  }

  public void a(Object obj) {
    InflatedAddress inflatedAddress = (InflatedAddress) obj;
    Address address = null;
    if (inflatedAddress != null) {
      address = inflatedAddress.getAddress();
    }
    if (address != null) {
      LocationDetailFragment fragment = host.fragment;
      Objects.requireNonNull(fragment);
      // Null parts are dropped first, then blank ones, so "12 Main St, , Town" becomes "12 Main
      // St, Town".
      List parts = e_2.g(e_2.o(
          new String[] { address.getAddress1(), address.getAddress2(), address.getSuburb(), address.getCity(),
              address.getRegion(), address.getCountry() }));
      ArrayList<String> nonBlankParts = new ArrayList<>();
      for (Object part : parts) {
        if (!f_2.n((String) part)) {
          nonBlankParts.add((String) part);
        }
      }
      String join = e_2.m(nonBlankParts, ", ", null, null, 0, null, null, 62);
      // Geocoding is launched on p0.b, away from the caller's thread.
      g.a.a.a.D(host.fragment, p0.b, null, new CoordinateLookup(this, join, null), 2, null);
    }
  }
}
