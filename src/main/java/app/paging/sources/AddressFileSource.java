/*
 * Hands a FileController's descriptor call to NetworkManager in the first, single-argument fetcher
 * slot and leaves the second slot null.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import app.network.core.NetworkManager;
import app.files.controllers.FileController;

public final class AddressFileSource extends NetworkManager<List<? extends AddressFileDescriptor>> {

    public AddressFileSource(FileController<AddressFileDescriptor> fileController) {
        // The result is typed as a list of address file descriptors.
        super(new AddressFileFetcher(fileController), null, 1, 2);
    }
}
