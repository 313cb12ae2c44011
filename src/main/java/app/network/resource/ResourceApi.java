/*
 * Declares the paged Retrofit call for resources. Each string in resourceType is sent as its own
 * type query parameter, so several types can go in one request.
 */
package app.network.resource;

import java.util.List;

import app.model.resources.ResourceListResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ResourceApi {

    @GET("/api/resources")
    Deferred<Response<ResourceListResponse>> getResources(
        @Query("pageNum") int pageNum,
        @Query("limit") int limit,
        @Query("type") List<String> resourceType
    );

}
