package nz.tordemex.jobflow.ui.locationdetails.view;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

/**
 * Runs once after addMarkers has moved the camera to fit the markers. It then clears itself.
 */
public final class MapReadyCallback implements GoogleMap.OnMapLoadedCallback {
    public final com.google.android.gms.maps.GoogleMap map;

    @Override
    public final void a() {
        GoogleMap map = this.map;
        Objects.requireNonNull(map);
        try {
            map.a.p();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Passes null to the same map.a call that registered this callback.
        this.map.a(null);
    }

    public MapReadyCallback(com.google.android.gms.maps.GoogleMap map) {
        this.map = map;
    }
}
