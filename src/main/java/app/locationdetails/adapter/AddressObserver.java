/*
 * Turns a changed address into one comma-separated line and starts a background geocoding
 * coroutine for it. The host observer supplies the fragment that serves as the coroutine scope.
 * The lookup itself runs in CoordinateLookup on the IO dispatcher.
 */
package app.locationdetails.adapter;

import androidx.lifecycle.Observer;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment;

/**
 * LocationDetailObserver registers this observer when the stored coordinate list is null or empty.
 */
public final class AddressObserver<T> implements Observer<T> {

  public final LocationDetailObserver host;

  public AddressObserver(LocationDetailObserver host) {
    this.host = host;
  }

  public void onChanged(Object obj) {
    InflatedAddress inflatedAddress = (InflatedAddress) obj;
    Address address = null;
    if (inflatedAddress != null) {
      address = inflatedAddress.getAddress();
    }
    if (address != null) {
      LocationDetailFragment fragment = host.fragment;
      Objects.requireNonNull(fragment);
      // Null parts are dropped here and blank ones below. For example "12 High St", null, " ",
      // "Hamilton", null, "NZ" joins to "12 High St, Hamilton, NZ".
      List parts = ArraysKt.filterNotNull((
          new String[] { address.getAddress1(), address.getAddress2(), address.getSuburb(), address.getCity(),
              address.getRegion(), address.getCountry() }));
      ArrayList<String> nonBlankParts = new ArrayList<>();
      for (Object part : parts) {
        if (!StringsKt.isBlank((String) part)) {
          nonBlankParts.add((String) part);
        }
      }
      // A limit of -1 means no truncation, so the "..." marker is never used.
      String join = CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null);
      // The launch uses the IO dispatcher because the geocoder lookup blocks.
      BuildersKt.launch(host.fragment, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoordinateLookup(this, join, null));
    }
  }
}
