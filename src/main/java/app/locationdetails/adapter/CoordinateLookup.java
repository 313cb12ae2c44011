package app.locationdetails.adapter;

import android.location.Address;
import android.location.Geocoder;

import i.m_2;
import i.p.j.a.h_2;
import i.s.b.p;
import i.s.c.k_2;

import j.a.e0;

import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment;

@i.p.j.a.e_2(c = "nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment$coordinateObserver$1$1$1", f = "LocationDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class CoordinateLookup extends h_2 implements p<e0, i.p.d<? super m_2>, Object> {
  public e0 scope;
  public final AddressObserver observer;
  public final String addressName;

  public CoordinateLookup(AddressObserver observer, String addressName, i.p.d<?> completion) {
    super(2, completion);
    this.observer = observer;
    this.addressName = addressName;
  }

  // Builds a fresh instance for each run and carries the coroutine scope across.
  @Override public final i.p.d<m_2> b(Object value, i.p.d<?> completion) {
    k_2.f(completion, "completion");
    CoordinateLookup coordinateLookup = new CoordinateLookup(observer, addressName, completion);
    coordinateLookup.scope = (e0) value;
    return (i.p.d<m_2>) (i.p.d) coordinateLookup;
  }

  @Override public final Object h(e0 p1, i.p.d<? super m_2> p2) {
    return ((CoordinateLookup) b(p1, p2)).p(m_2.a);
  }

  @Override public final Object p(Object result) {
    g.a.a.a.W(result);

    e0 scope = this.scope;
    LocationDetailFragment fragment = this.observer.host.fragment;
    String addressName = this.addressName;
    Objects.requireNonNull(fragment);
    List locationObjectList;
    try {
      // Geocoder performs blocking I/O, which is why the caller starts this on p0.b.
      List<Address> objectList = new Geocoder(fragment.r0()).getFromLocationName(addressName, 1);
      k_2.e(objectList, "Geocoder(context).getFro\u2026ationName(addressName, 1)");
      // Only a single unambiguous match is used
      Address deviceLocation = null;
      // Zero or several results both count as no location, so an ambiguous address places no
      // marker.
      if (objectList.size() == 1) {
        deviceLocation = objectList.get(0);
      }

      if (deviceLocation != null) {
        Coordinate coordinate = new Coordinate();
        // Coordinate stores latitude and longitude as strings, for example 12.5 becomes "12.5".
        coordinate.setLatitude(String.valueOf(deviceLocation.getLatitude()));
        coordinate.setLongitude(String.valueOf(deviceLocation.getLongitude()));
        locationObjectList = g.a.a.a.F(coordinate);
      } else {
        locationObjectList = i.n.h_2.f_4;
      }
    } catch (Exception e2) {
      locationObjectList = i.n.h_2.f_4;
    }

    // Markers are added on j.a.h2.m_2.b because addMarkers touches the map; an empty result skips
    // the launch entirely.
    if (!locationObjectList.isEmpty()) {
      g.a.a.a.D(scope, j.a.h2.m_2.b, null, new AddMarkersBlock((List<Coordinate>) locationObjectList, null), 2,
          null);
    }

    return m_2.a;
  }

  @i.p.j.a.e_2(c = "nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment$coordinateObserver$1$1$1$1", f = "LocationDetailFragment.kt", l = {}, m = "invokeSuspend")
  final class AddMarkersBlock extends h_2 implements p<e0, i.p.d<? super m_2>, Object> {
    private final List<Coordinate> coordinateList;

    AddMarkersBlock(List<Coordinate> coordinateList, i.p.d<?> completion) {
      super(2, completion);
      this.coordinateList = coordinateList;
    }

    @Override public final i.p.d<m_2> b(Object value, i.p.d<?> completion) {
      k_2.f(completion, "completion");
      AddMarkersBlock addMarkersBlock = new AddMarkersBlock(coordinateList, completion);
      return (i.p.d<m_2>) (i.p.d) addMarkersBlock;
    }

    @Override public final Object h(e0 p1, i.p.d<? super m_2> p2) {
      return ((AddMarkersBlock) b(p1, p2)).p(m_2.a);
    }

    @Override public final Object p(Object result) {
      g.a.a.a.W(result);
      observer.host.fragment.addMarkers(observer.host.dataSource, coordinateList);
      return m_2.a;
    }
  }
}
