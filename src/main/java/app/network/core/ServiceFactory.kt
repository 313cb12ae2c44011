/*
 * Builds Retrofit service proxies for two kinds of client and caches them: an authorized client
 * whose OkHttp chain also runs UnauthorizedInterceptor, and an unauthorized client without it.
 * Each client is built lazily on the first createService call for its kind and then reused.
 * Proxies are cached per interface name behind soft references, so the garbage collector may drop
 * them and they are rebuilt on the next request. create, configForService and get all forward to
 * createService, and the shared gson instance also serves as the converter for both clients.
 */
package app.network.core

import app.dao.user.UserDaoController
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import nz.tordemex.jobflow.network.core.InstantAdapter
import nz.tordemex.jobflow.network.core.UUIDAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.Instant
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.SoftReference
import java.util.UUID
import java.util.concurrent.TimeUnit

object ServiceFactory {
    /**
     * Only createRetrofit assigns these, and createService checks isInitialized before reading
     * either one.
     */
    private lateinit var RETROFIT: Retrofit
    private lateinit var UNAUTHORIZED_RETROFIT: Retrofit

    @JvmField
    val gson = GsonBuilder()
        .registerTypeAdapter(Instant::class.java, InstantAdapter.INSTANCE)
        .registerTypeAdapter(UUID::class.java, UUIDAdapter.INSTANCE)
        .create()

    /**
     * Keyed by the interface's Class.name, with one map per client, so one interface can have
     * separate authorized and unauthorized proxies.
     */
    private val retrofitCache = mutableMapOf<String, SoftReference<Any>>()
    private val unauthorizedServiceCache = mutableMapOf<String, SoftReference<Any>>()

    /**
     * The userDaoController passed on the first call for a kind is the one kept by that client's
     * UnauthorizedInterceptor; later arguments go unused because the client is never rebuilt.
     */
    private fun createRetrofit(userDaoController: UserDaoController, unauthorized: Boolean) {
        val httpClient = OkHttpClient.Builder()
        // Application interceptors run in the order they are added: AuthInterceptor, then
        // UnauthorizedInterceptor when present, then logging.
        httpClient.addInterceptor(AuthInterceptor())

        if (!unauthorized) {
            httpClient.addInterceptor(UnauthorizedInterceptor(userDaoController))
        }

        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, without headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        httpClient.addInterceptor(loggingInterceptor)
        httpClient.connectTimeout(1, TimeUnit.MINUTES)
        httpClient.readTimeout(1, TimeUnit.MINUTES)
        httpClient.writeTimeout(1, TimeUnit.MINUTES)


        // Both call adapters are registered, and Retrofit uses the first factory that accepts a
        // method's return type, so Deferred methods go through coroutines and Rx types through
        // RxJava2.
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            // The system property jobflow.server points the app at another server, such as the
            // stand-in in stubs/server (README.md).
            .baseUrl(System.getProperty("jobflow.server", "https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient.build())

        if (unauthorized) {
            UNAUTHORIZED_RETROFIT = retrofitBuilder.build()
        } else {
            RETROFIT = retrofitBuilder.build()
        }

    }

    /** The factory itself, under the names that some callers reach it by. */
    val instance: ServiceFactory get() = this
    val Companion: ServiceFactory get() = this

    /** createService, under the names that the controllers and screens call it by. */
    fun <T> create(service: Class<T>, userDaoController: UserDaoController, unauthorized: Boolean = false): T =
        createService(service, userDaoController, unauthorized)

    fun <T> configForService(service: Class<T>, userDaoController: UserDaoController, unauthorized: Boolean = false): T =
        createService(service, userDaoController, unauthorized)

    fun <T> get(service: Class<T>, userDaoController: UserDaoController, unauthorized: Boolean = false): T =
        createService(service, userDaoController, unauthorized)

    /**
     * For example, the first call with CommentApi and unauthorized false builds RETROFIT, creates
     * the proxy and stores it under CommentApi's name in retrofitCache; later calls return that
     * proxy while the soft reference still holds it.
     */
    fun <T> createService(service: Class<T>, userDaoController: UserDaoController, unauthorized: Boolean = false): T {
        val selectedRetrofitCache: MutableMap<String, SoftReference<Any>>
        val selectedRetrofit: Retrofit

        if (unauthorized) {
            if (!::UNAUTHORIZED_RETROFIT.isInitialized) {
                createRetrofit(userDaoController, unauthorized)
            }

            selectedRetrofitCache = unauthorizedServiceCache
            selectedRetrofit = UNAUTHORIZED_RETROFIT
        } else {
            if (!::RETROFIT.isInitialized) {
                createRetrofit(userDaoController, unauthorized)
            }

            selectedRetrofitCache = retrofitCache
            selectedRetrofit = RETROFIT
        }

        // A cleared soft reference yields null, which falls through to create a fresh proxy and
        // overwrite the stale entry.
        if (selectedRetrofitCache.containsKey(service.name)) {
            val cachedService = selectedRetrofitCache[service.name]?.get()
            if (cachedService != null) {
                // The cast is unchecked, but the entry under this name was stored from
                // create(service) for the same class.
                return cachedService as T
            }
        }

        val serviceInstance = selectedRetrofit.create(service)

        selectedRetrofitCache[service.name] = SoftReference(serviceInstance as Any)

        return serviceInstance
    }
}
