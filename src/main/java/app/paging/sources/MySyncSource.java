/*
 * Gives NetworkManager the sync call in its first fetcher slot, leaves the second null, and yields
 * one MySyncResponse.
 */
package app.paging.sources;

import nz.tordemex.jobflow.network.sync.models.MySyncResponse;
import app.network.core.NetworkManager;
import app.sync.controllers.SyncController;

public final class MySyncSource extends NetworkManager<MySyncResponse> {

    public MySyncSource(SyncController syncController) {
        super(new MySyncFetcher(syncController), null, 1, 2);
    }
}
