package nz.tordemex.jobflow.ui.locationdetails.view;

import android.os.RemoteException;

import f.d.a.b.i.a;
import f.d.a.b.i.f.c;

import java.util.Objects;

/**
 * Runs once after addMarkers has moved the camera to fit the markers. It then clears itself.
 */
public final class MapReadyCallback implements a.a_2 {
    public final f.d.a.b.i.a map;

    @Override
    public final void a() {
        a map = this.map;
        Objects.requireNonNull(map);
        try {
            map.a.p();
        } catch (RemoteException e) {
            throw new c(e);
        }
        // Passes null to the same map.a call that registered this callback.
        this.map.a(null);
    }

    public MapReadyCallback(f.d.a.b.i.a map) {
        this.map = map;
    }
}
