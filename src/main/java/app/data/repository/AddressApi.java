/*
 * Declares the Retrofit endpoints for one address looked up by id: the address itself and its
 * contacts. Each is returned as a Deferred HTTP response for the caller to await.
 */
package app.data.repository;

import java.util.List;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.network.job.models.OnlineJobAddress;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AddressApi {

    @GET("/api/my/addresses/{id}")
    Deferred<Response<OnlineJobAddress>> getOnlineJobAddress(@Path("id") long addressId);

    @GET("/api/my/addresses/{id}/contacts")
    Deferred<Response<List<Contact>>> getJobContacts(@Path("id") long addressId);

}
