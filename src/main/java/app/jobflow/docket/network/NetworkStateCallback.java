/*
 * Forwards connectivity events to the NetworkLiveData it was built with. It posts true when a
 * network becomes available and false when one is lost. Each event posts a single value, so the
 * latest event alone sets the state.
 */
package app.jobflow.docket.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkLiveData liveData;

    public NetworkStateCallback(NetworkLiveData liveData) {
        super();
        this.liveData = liveData;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.liveData.postValue(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.liveData.postValue(Boolean.FALSE);
    }
}
