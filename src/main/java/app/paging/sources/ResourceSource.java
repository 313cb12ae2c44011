/*
 * Puts the resource call in NetworkManager's second, request-taking fetcher slot and leaves the
 * first null, with trailing arguments 1, 1.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.Resource;
import app.network.core.NetworkManager;
import app.resources.ResourceController;

public final class ResourceSource extends NetworkManager<List<? extends Resource>> {
    public ResourceSource(ResourceController resourceController) {
        super(null, new ResourceFetcher(resourceController), 1, 1);
    }
}
