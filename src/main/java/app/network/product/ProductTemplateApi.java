/*
 * Declares the paged Retrofit call for product templates: callers pass a page number as pageNum
 * and a page size as limit.
 */
package app.network.product;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.network.products.models.ProductTemplateResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductTemplateApi {

    @GET("/api/product_templates")
    Deferred<Response<ProductTemplateResponse>> getProductTemplates(
        @Query("pageNum") int pageNumber,
        @Query("limit") int limit
    );

}
