package app.network.core

import android.util.Log
import app.common.AppCoroutineScope
import app.common.AppPreferences
import app.common.AppCoroutineScope.ViewUtils
import app.dao.user.UserDaoController
import app.network.useraccount.UserAccountController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class UnauthorizedInterceptor(
        private val userDao: UserDaoController
) : Interceptor, AppCoroutineScope {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The cast throws ClassCastException if a different Chain implementation is passed.
        val activeChain = chain as RealInterceptorChain

        //execute the primitive
        var response = activeChain.proceed(request)

        // Only one re-login attempt is made per request; a second 401 after re-login is returned
        // as is.
        if (response.code == 401) { //unauthorized
            //only try to re-login when a token is stored
            val token = AppPreferences.preferences?.getString("token", null)

            token?.let {
                Log.d("UnauthorizedInterceptor", "attempting re-login")

                // Blocks the OkHttp thread until loginDevice finishes, because intercept must
                // return a Response synchronously.
                val result = runBlocking {
                    val userAccountController = UserAccountController(userDao)
                    userAccountController.loginDevice()
                }

                Log.d("UnauthorizedInterceptor", "loginDevice: ${result?.success}")
                
                if (result?.success == true) {
                    // The first 401 response is closed, and the request goes again with the new
                    // token in place of the one AuthInterceptor put on it.
                    response.close()
                    val newToken = AppPreferences.preferences?.getString("token", null)
                    response = activeChain.proceed(
                        request.newBuilder().header("Authorization", "Bearer $newToken").build()
                    )
                } else {
                    //the re-login failed, so the stored user info is no longer usable

                    //remove user info
                    userDao.clear()
                }

            }
        }

        return response
    }

    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultCoroutineContext()
}
