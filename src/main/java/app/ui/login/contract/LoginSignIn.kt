package app.ui.login.contract

/**
 * The login presenter's suspending sign-in, which its Java interface (LoginPresenter) cannot
 * declare.
 */
interface LoginSignIn {
    /**
     * Only firebaseId may be null; Kotlin callers cannot pass null for the others.
     */
    suspend fun signIn(username: String, password: String, company: String, deviceId: String, platform: String, firebaseId: String?)
}
