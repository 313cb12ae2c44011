/*
 * Retrofit endpoint that fetches the user's sync data between the from and to strings, sent as
 * query parameters.
 */
package app.api.sync;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.network.sync.models.MySyncResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SyncApi {
   @GET("/api/my/sync")
   Deferred<Response<MySyncResponse>> getMySync(@Query("from") String from, @Query("to") String to);
}
