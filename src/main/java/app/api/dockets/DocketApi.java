/*
 * Retrofit endpoint that fetches one page of the user's dockets as a Deferred Response wrapping a
 * TaskTemplateResponse.
 */
package app.api.dockets;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.network.tasktemplates.models.TaskTemplateResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DocketApi {
   @GET("/api/my/dockets")
   Deferred<Response<TaskTemplateResponse>> getDockets(@Query("pageNum") int pageNum, @Query("limit") int limit);
}
