/*
 * Login presenter contract. It reports whether a session is active, validates host, username and
 * password, and signs in with device details through a Kotlin suspending call.
 */
package app.ui.login.contract;

import app.ui.base.Presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginPresenter extends Presenter<LoginView>, LoginSignIn {
    boolean isSessionActive();

    boolean validateCredentials(String host, String username, String password);

    Object signIn(String host, String username, String password, String deviceId, String deviceName, String appVersion, Continuation<? super Unit> continuation);
}
