/*
 * Geocodes an address string off the main thread and, if exactly one match comes back, puts a
 * marker for it on the map. It runs as a suspend lambda started by AddressObserver. create copies
 * the captured observer and address into a fresh instance for each start and stores the scope it
 * runs in. The result goes to the nested block, which is launched in that same scope on the main
 * dispatcher and calls the fragment's addMarkers with the host's map.
 */
package app.locationdetails.adapter;

import android.location.Address;
import android.location.Geocoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment;

@DebugMetadata(c = "nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment$coordinateObserver$1$1$1", f = "LocationDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class CoordinateLookup extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  // create sets this from the launch value. The nested main-thread launch uses it, so the marker
  // step runs as a child of this coroutine.
  public CoroutineScope scope;
  public final AddressObserver observer;
  public final String addressName;

  public CoordinateLookup(AddressObserver observer, String addressName, Continuation<?> completion) {
    super(2, (Continuation) completion);
    this.observer = observer;
    this.addressName = addressName;
  }

  @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    CoordinateLookup coordinateLookup = new CoordinateLookup(observer, addressName, completion);
    coordinateLookup.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coordinateLookup;
  }

  @Override public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
    // Each invocation builds a new instance through create, so state from one run does not carry
    // into another, and then runs it with a Unit result.
    return ((CoordinateLookup) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure, before any work starts.
    ResultKt.throwOnFailure(result);

    CoroutineScope scope = this.scope;
    LocationDetailFragment fragment = this.observer.host.fragment;
    String addressName = this.addressName;
    Objects.requireNonNull(fragment);
    List locationObjectList;
    try {
      // Asks for at most one result. getFromLocationName blocks, which is why this code runs on
      // the IO dispatcher.
      List<Address> objectList = new Geocoder(fragment.getContext()).getFromLocationName(addressName, 1);
      Intrinsics.checkNotNullExpressionValue(objectList, "Geocoder(context).getFro\u2026ationName(addressName, 1)");
      // Only a single unambiguous match is used
      Address deviceLocation = null;
      if (objectList.size() == 1) {
        deviceLocation = objectList.get(0);
      }

      if (deviceLocation != null) {
        Coordinate coordinate = new Coordinate();
        // Coordinate stores latitude and longitude as strings, so the doubles are converted; for
        // example -36.85 becomes "-36.85".
        coordinate.setLatitude(String.valueOf(deviceLocation.getLatitude()));
        coordinate.setLongitude(String.valueOf(deviceLocation.getLongitude()));
        locationObjectList = CollectionsKt.listOf(coordinate);
      } else {
        locationObjectList = CollectionsKt.emptyList();
      }
    } catch (Exception e2) {
      // Any exception from the geocoder, such as an I/O error, is treated like no match, and
      // nothing is drawn.
      locationObjectList = CollectionsKt.emptyList();
    }

    // An empty list skips the main-thread launch, so failed or ambiguous lookups leave the map
    // unchanged.
    if (!locationObjectList.isEmpty()) {
      BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AddMarkersBlock((List<Coordinate>) locationObjectList,
          null));
    }

    return Unit.INSTANCE;
  }

  @DebugMetadata(c = "nz.tordemex.jobflow.ui.locationdetails.view.LocationDetailFragment$coordinateObserver$1$1$1$1", f = "LocationDetailFragment.kt", l = {}, m = "invokeSuspend")
  final class AddMarkersBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final List<Coordinate> coordinateList;

    AddMarkersBlock(List<Coordinate> coordinateList, Continuation<?> completion) {
      super(2, (Continuation) completion);
      this.coordinateList = coordinateList;
    }

    @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      AddMarkersBlock addMarkersBlock = new AddMarkersBlock(coordinateList, completion);
      return (Continuation<Unit>) (Continuation) addMarkersBlock;
    }

    @Override public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
      return ((AddMarkersBlock) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // This runs on the main dispatcher because addMarkers works on the GoogleMap, which must be
      // used from the main thread.
      observer.host.fragment.addMarkers(observer.host.dataSource, coordinateList);
      return Unit.INSTANCE;
    }
  }
}
