/*
 * Retrofit endpoints for a customer's sites: one reads the address list filtered by customerId,
 * the other reads the customer's site links.
 */
package app.api.search;

import kotlinx.coroutines.Deferred;

import java.util.List;

import nz.tordemex.jobflow.network.search.models.CustomerSiteLink;
import nz.tordemex.jobflow.network.search.models.CustomerSiteResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerSiteApi {
   @GET("/api/addresses")
   Deferred<Response<CustomerSiteResponse>> getCustomerSites(@Query("customerId") long customerId);

   /**
    * Here the customer id goes into the URL path rather than the query string.
    */
   @GET("/api/customers/{id}/addresses")
   Deferred<Response<List<CustomerSiteLink>>> getCustomerSiteLinks(@Path("id") long id);
}
