/*
 * Runs after a map finishes loading: it clears the zoom limits set before the camera animation,
 * then unregisters itself so later loads leave the zoom preferences alone.
 */
package nz.tordemex.jobflow.ui.locationdetails.view;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class MapReadyCallback implements GoogleMap.OnMapLoadedCallback {
    public final GoogleMap map;

    @Override
    public final void onMapLoaded() {
        GoogleMap map = this.map;
        Objects.requireNonNull(map);
        try {
            map.resetMinMaxZoomPreference();
        } catch (RuntimeRemoteException e) {
            throw e;
        }
        this.map.setOnMapLoadedCallback(null);
    }

    public MapReadyCallback(GoogleMap map) {
        this.map = map;
    }
}
