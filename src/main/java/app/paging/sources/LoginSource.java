/*
 * Gives NetworkManager the device-login call as its single-argument fetcher, with a null second
 * slot. The result is typed as a LoginResponse.
 */
package app.paging.sources;

import nz.tordemex.jobflow.network.useraccount.models.LoginResponse;
import app.network.core.NetworkManager;
import app.network.useraccount.UserAccountController;

public final class LoginSource extends NetworkManager<LoginResponse> {

    public LoginSource(UserAccountController userAccountController) {
        super(new LoginFetcher(userAccountController), null, 1, 2);
    }
}
