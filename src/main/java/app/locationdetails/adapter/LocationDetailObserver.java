/*
 * Receives the stored coordinates for a location and either draws them on the map or, when there
 * are none, falls back to observing the address so it can be geocoded.
 */
package app.locationdetails.adapter;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment;

public final class LocationDetailObserver<T> implements Observer<T> {

  public final LocationDetailFragment fragment;

  public final GoogleMap dataSource;

  public LocationDetailObserver(LocationDetailFragment fragment, GoogleMap dataSource) {
    this.fragment = fragment;
    this.dataSource = dataSource;
  }

  public void onChanged(Object obj) {
    List<Coordinate> markers = (List<Coordinate>) obj;
    if (markers == null || markers.isEmpty()) {
      LiveData liveData = fragment.addressData;
      // If the address LiveData is null, there is no fallback. The fragment is passed as the
      // lifecycle owner, so the observer stops with it.
      if (liveData != null) liveData.observe(fragment, new AddressObserver(this));
    } else {
      fragment.addMarkers(dataSource, markers);
    }
  }
}
