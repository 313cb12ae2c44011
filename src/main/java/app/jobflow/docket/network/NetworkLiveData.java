/*
 * Reports whether the device has a network as LiveData<Boolean>, and listens only while the
 * LiveData has active observers. onActive first posts the current state, then registers a
 * NetworkStateCallback that posts true or false as networks come and go. onInactive unregisters
 * that callback, so it relies on an earlier onActive having set the callback field.
 */
package app.jobflow.docket.network;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLiveData extends LiveData<Boolean> {

    public final ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;

    public NetworkLiveData(ConnectivityManager connectivityManager) {
        super();
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
    }

    /** Open to NetworkStateCallback, which posts each change from the system's callback thread. */
    @Override
    public void postValue(Boolean value) {
        super.postValue(value);
    }

    @Override
    public void onActive() {
        // Seeds the value so observers have a state before any callback fires; true whenever
        // getActiveNetwork returns a network.
        postValue(this.connectivityManager.getActiveNetwork() != null ? Boolean.TRUE : Boolean.FALSE);
        // From API 24 the callback follows the system default network, and the method returns
        // before the older path runs.
        if (Build.VERSION.SDK_INT >= 24) {
            this.networkCallback = new NetworkStateCallback(this);
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            return;
        }
        // Below API 24 the callback hears from every network that matches this request's two
        // transport types, not just the default one.
        NetworkRequest requestBuilder = new NetworkRequest.Builder().addTransportType(0).addTransportType(1).build();
        this.networkCallback = new NetworkStateCallback(this);
        this.connectivityManager.registerNetworkCallback(requestBuilder, this.networkCallback);
    }

    @Override
    public void onInactive() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        ConnectivityManager.NetworkCallback cb = this.networkCallback;
        if (cb != null) {
            connectivityManager.unregisterNetworkCallback(cb);
        } else {
            // Reached only when onInactive runs with no callback registered, and it always throws.
            Intrinsics.throwUninitializedPropertyAccessException("connectivityManagerCallback");
            throw null;
        }
    }
}
