package app.network.useraccount;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.network.useraccount.models.AuthResponse;
import nz.tordemex.jobflow.network.useraccount.models.DeregisterDeviceRequest;
import nz.tordemex.jobflow.network.useraccount.models.LoginDeviceRequest;
import nz.tordemex.jobflow.network.useraccount.models.LoginResponse;
import nz.tordemex.jobflow.network.useraccount.models.RegisterDeviceRequest;
import nz.tordemex.jobflow.network.useraccount.models.UpdateDeviceRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Retrofit calls for this device's account, made by UserAccountController. Registering checks the
 * user's credentials and answers with the device's key, uuid and token; logging in trades the key
 * and uuid for a fresh token.
 */
public interface UserAccountApi {
    /**
     * The leading slash makes Retrofit resolve each path from the host's root, dropping any path
     * in the base URL.
     */
    @POST("/api/devices/register")
    Deferred<Response<AuthResponse>> registerDevice(@Body RegisterDeviceRequest request);

    @POST("/api/devices/login")
    Deferred<Response<LoginResponse>> loginDevice(@Body LoginDeviceRequest request);

    /**
     * The body type is Object, so callers get no typed fields from it.
     */
    @PUT("/api/devices")
    Deferred<Response<Object>> updateDevice(@Body UpdateDeviceRequest request);

    /**
     * Void: success is known only from the response's status code.
     */
    @POST("/api/devices/deregister")
    Deferred<Response<Void>> deregisterDevice(@Body DeregisterDeviceRequest request);
}
