/*
 * Retrofit search endpoints for sites, active customers, active resources and jobs. Each paged
 * call sends the search text as q together with limit and pageNum. Each returns a Deferred
 * Response holding a SearchListResponse typed to that result kind.
 */
package app.api.search;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.network.search.models.CustomerSearchResult;
import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.ResourceSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;
import nz.tordemex.jobflow.network.search.models.SiteSearchResult;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
   /**
    * The type=site filter is fixed in the relative URL, and Retrofit appends q, limit and pageNum
    * after it; the overload below shares this URL but sends only q.
    */
   @GET("/api/search?type=site")
   Deferred<Response<SearchListResponse<SiteSearchResult>>> searchSites(@Query("q") String query, @Query("limit") int limit, @Query("pageNum") int pageNum);

   /**
    * The site search as the site pickers call it: the first page, at the server's page size.
    */
   @GET("/api/search?type=site")
   Deferred<Response<SearchListResponse<SiteSearchResult>>> searchSites(@Query("q") String query);

   /**
    * Customers and resources have their own paths instead of a type parameter, but take the same
    * q, limit and pageNum arguments.
    */
   @GET("/api/search/active_customers")
   Deferred<Response<SearchListResponse<CustomerSearchResult>>> searchCustomers(@Query("q") String query, @Query("limit") int limit, @Query("pageNum") int pageNum);

   @GET("/api/search/active_resources")
   Deferred<Response<SearchListResponse<ResourceSearchResult>>> searchResources(@Query("q") String query, @Query("limit") int limit, @Query("pageNum") int pageNum);

   /**
    * Same pattern as searchSites, with type=job fixed in the URL.
    */
   @GET("/api/search?type=job")
   Deferred<Response<SearchListResponse<JobSearchResult>>> searchJobs(@Query("q") String query, @Query("limit") int limit, @Query("pageNum") int pageNum);
}
