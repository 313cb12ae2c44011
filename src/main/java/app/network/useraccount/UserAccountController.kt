/*
 * Wraps the device account calls of the user account web service: login, registration, update and
 * deregistration. Each call builds the API through ServiceFactory with a UserDaoController, awaits
 * the response and turns the outcome into a Resource2 holding a success flag, the body or
 * exception, and the HTTP status. Login and registration write their results into AppPreferences
 * and store any returned user through insertUser. loginDevice reads the key and uuid that
 * registerDevice saves, so a registration normally comes first.
 */
package app.network.useraccount

import app.common.AppCoroutineScope
import app.common.AppPreferences
import app.dao.user.UserDaoController
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.useraccount.UserAccountApi
import kotlin.coroutines.CoroutineContext
import nz.tordemex.jobflow.network.useraccount.models.AuthResponse
import nz.tordemex.jobflow.network.useraccount.models.DeregisterDeviceRequest
import nz.tordemex.jobflow.network.useraccount.models.LoginDeviceRequest
import nz.tordemex.jobflow.network.useraccount.models.LoginResponse
import nz.tordemex.jobflow.network.useraccount.models.RegisterDeviceRequest
import nz.tordemex.jobflow.network.useraccount.models.UpdateDeviceRequest
import retrofit2.Response

class UserAccountController(private val userDaoController: UserDaoController) : AppCoroutineScope {

    /**
     * A getter, so the dispatcher context is fetched again on each access rather than kept.
     */
    override val coroutineContext: CoroutineContext
        get() = AppCoroutineScope.ViewUtils.dispatcherContext()

    //-------------------------login device-----------------------------//
    suspend fun loginDevice(): Resource2<LoginResponse> {
        // Missing preferences or keys become empty strings, so the request is still sent, with
        // blank fields.
        val deviceId: String = AppPreferences.preferences?.getString("deviceid", null) ?: ""
        val key: String = AppPreferences.preferences?.getString("key", null) ?: ""
        val uuid: String = AppPreferences.preferences?.getString("uuid", null) ?: ""
        return loginDeviceWithCredentials(deviceId, key, uuid)
    }

    suspend fun loginDeviceWithCredentials(deviceId: String, key: String, uuid: String): Resource2<LoginResponse> {
        // Both are declared outside the try so a thrown exception and a server reply reach the
        // same result check below.
        var response: Response<LoginResponse>? = null
        var error: Exception? = null

        try {
            response =
                ServiceFactory.create(UserAccountApi::class.java, userDaoController, true).loginDevice(
                    LoginDeviceRequest(deviceId, key, uuid)).await()
        } catch (e: Exception) {
            error = e
            e.printStackTrace()
        }
        // Stays null when the call threw before any response arrived.
        val statusCode = response?.code()

        // Success needs both no exception and no error body; a non-2xx reply fails through its
        // error body.
        return if (error == null && response?.errorBody() == null) {
            val loginResponse = response?.body()

            // The stored token is only replaced by a non-empty one, so an earlier token survives a
            // reply without one.
            if (!response?.body()?.token.isNullOrEmpty()) {
                AppPreferences.preferences?.edit()?.putString("token", response?.body()?.token)?.commit()
            }
            // Each successful login resets both day ranges to 6.
            AppPreferences.preferences?.edit()?.putInt("futureDays", 6)?.commit()
            AppPreferences.preferences?.edit()?.putInt("pastDays", 6)?.commit()
            // The user is persisted only when the body includes one.
            response?.body()?.user?.let { userDaoController.insertUser(it) }

            return Resource2(true, loginResponse!!, statusCode)
        } else {
            // On a server error the exception is null, so a 401 reply yields Resource2(false,
            // null, 401).
            Resource2(false, error, statusCode)
        }
    }

    //-------------------------Register Device-----------------------------//
    suspend fun registerDevice(
        deviceId: String,
        platform: String,
        username: String,
        company: String,
        password: String,
        userDaoController: UserDaoController,
        firebaseId: String
    ): Resource2<AuthResponse> {
        // Follows the same capture-then-check pattern as loginDeviceWithCredentials, but the
        // service and insertUser use the userDaoController parameter, which shadows the field.
        var response: Response<AuthResponse>? = null
        var error: Exception? = null

        try {
            // The username and company travel as one login field joined by a pipe, for example
            // "alice|Greenfield Contracting".
            response = ServiceFactory.create(UserAccountApi::class.java, userDaoController, false).registerDevice(
                RegisterDeviceRequest(deviceId, platform, "$username|$company", password, firebaseId)
            ).await()
        } catch (e: Exception) {
            error = e
            e.printStackTrace()
        }
        val statusCode = response?.code()

        return if (error == null && response?.errorBody() == null) {
            val authResponse = response?.body()

            // These saved key and uuid values are what loginDevice later reads; absent fields are
            // stored as empty strings.
            AppPreferences.instance.setDeviceId(deviceId)
            AppPreferences.preferences?.edit()?.putString("key", authResponse?.key ?: "")?.commit()
            AppPreferences.preferences?.edit()?.putString("uuid", authResponse?.uuid ?: "")?.commit()

            AppPreferences.instance.setToken(authResponse?.token ?: "")
            // With no user in the body, toString on the null id stores the text "null".
            AppPreferences.instance.setUserId(authResponse?.user?.id.toString())
            AppPreferences.instance.setFirebaseId(deviceId)

            response?.body()?.user?.let { userDaoController.insertUser(it) }

            return Resource2(true, authResponse!!, statusCode)
        } else {
            Resource2(false, error, statusCode)
        }
    }

    //--------------------------update devices---------------------------//
    suspend fun updateDevice(fireBaseId: String) {
        // Neither the response nor a failure reaches the caller; exceptions are only printed.
        try {
            ServiceFactory.create(UserAccountApi::class.java, userDaoController, false)
                .updateDevice(UpdateDeviceRequest(fireBaseId)).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //-------------------------Deregister Device-----------------------------//
    suspend fun deregisterDevice(deviceId: String): Resource2<Void?> {
        var response: Response<Void?>? = null
        var error: Exception? = null

        try {
            response = ServiceFactory.create(UserAccountApi::class.java, userDaoController, false).deregisterDevice(
                DeregisterDeviceRequest(deviceId)
            ).await()
        } catch (e: Exception) {
            error = e
            e.printStackTrace()
        }
        val statusCode = response?.code()

        return if (error == null && response?.errorBody() == null) {
            // The Void reply has no body, so success carries only the status code.
            Resource2(true, statusCode)
        } else {
            Resource2(false, error, statusCode)
        }
    }

}
