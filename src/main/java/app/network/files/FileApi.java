/*
 * Declares Retrofit endpoints for uploading files to jobs or tasks, downloading one file's raw
 * bytes, and listing the current user's job and address file descriptors within a date window.
 */
package app.network.files;

import java.util.List;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FileApi {

    /**
     * Upload metadata goes as query parameters and the file itself is the only multipart part. The
     * keys fileUUid and uuid differ, so both values are sent separately.
     */
    @Multipart
    @POST("/api/jobs/{id}/files")
    Deferred<Response<JobFileDescriptor>> uploadJobFile(
        @Path("id") String jobId,
        @Query("description") String description,
        @Query("fileUUid") String fileUuid,
        @Query("includeOnMobile") boolean includeOnMobile,
        @Query("includeWithInvoice") boolean includeWithInvoice,
        @Query("uuid") String uuid,
        @Part MultipartBody.Part file
    );

    @Multipart
    @POST("/api/tasks/{uuid}/files")
    Deferred<Response<JobFileDescriptor>> uploadTaskFile(
        @Path("uuid") String taskUuid,
        @Query("description") String description,
        @Query("fileUUid") String fileUuid,
        @Query("includeOnMobile") boolean includeOnMobile,
        @Query("includeWithInvoice") boolean includeWithInvoice,
        @Query("uuid") String uuid,
        @Part MultipartBody.Part file
    );

    /**
     * Returns the raw ResponseBody so the caller can stream or save the bytes itself.
     */
    @GET("/api/files/{fileId}")
    Deferred<Response<ResponseBody>> getFile(@Path("fileId") String fileId);

    /**
     * The fixed filters in the path are merged with the from and to parameters. The request asks
     * only for mobile-visible files in the booked, scheduled or completed phases.
     */
    @GET("/api/my/files?includeOnMobileOnly=true&phases=BOOKED&phases=SCHEDULED&phases=COMPLETED")
    Deferred<Response<List<JobFileDescriptor>>> getMyJobFiles(@Query("from") String from, @Query("to") String to);

    @GET("/api/my/address_files?includeOnMobileOnly=true&phases=BOOKED&phases=SCHEDULED&phases=COMPLETED")
    Deferred<Response<List<AddressFileDescriptor>>> getMyAddressFiles(@Query("from") String from, @Query("to") String to);

}
