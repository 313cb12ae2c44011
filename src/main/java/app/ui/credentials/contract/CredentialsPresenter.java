/*
 * Presenter contract for a credentials screen. It checks for saved credentials in
 * SharedPreferences, reports the remember-me setting, and saves host, username and password
 * through a Kotlin suspending call.
 */
package app.ui.credentials.contract;

import android.content.SharedPreferences;

import app.ui.base.Presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CredentialsPresenter extends Presenter<CredentialsView>, CredentialsSave {
    boolean hasSavedCredentials(SharedPreferences preferences);

    boolean isRememberMeEnabled();

    Object saveCredentials(SharedPreferences preferences, String host, String username, String password, Continuation<? super Unit> continuation);
}
