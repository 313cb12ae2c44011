package app.ui.credentials.contract

import android.content.SharedPreferences

/**
 * The splash presenter's suspending save of the old version's login, which its Java interface
 * (CredentialsPresenter) cannot declare.
 */
interface CredentialsSave {
    /**
     * Suspending, so it needs a coroutine or another suspend function to call it.
     */
    suspend fun saveCredentials(sharedPreferences: SharedPreferences, deviceId: String, username: String, password: String)
}
