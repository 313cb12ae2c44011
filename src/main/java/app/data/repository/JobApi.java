/*
 * Declares Retrofit endpoints for job data. Most of them read one facet of a job by its numeric
 * id: properties, address, site files, files, the job itself, products, comments and notes. Two
 * others list job templates and create a job from a template. Each call returns a Deferred
 * wrapping the full HTTP Response, so callers await it and check the status and body themselves; a
 * non-success code does not raise an exception.
 */
package app.data.repository;

import java.util.List;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.Product;
import nz.tordemex.jobflow.network.job.models.JobRequest;
import nz.tordemex.jobflow.network.job.models.JobTemplateResponse;
import nz.tordemex.jobflow.network.job.models.NewJobModel;
import nz.tordemex.jobflow.network.job.models.OnlineJob;
import nz.tordemex.jobflow.network.job.models.OnlineJobAddress;
import nz.tordemex.jobflow.network.job.models.OnlineJobNotes;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JobApi {

    @GET("/api/my/jobs/{id}/properties")
    Deferred<Response<List<JobProperty>>> getJobProperties(@Path("id") long jobId);

    @GET("/api/job_templates")
    Deferred<Response<JobTemplateResponse>> getJobTemplates();

    @GET("/api/my/jobs/{id}/addresses")
    Deferred<Response<OnlineJobAddress>> getJobAddress(@Path("id") long jobId);

    @GET("/api/my/jobs/{id}/site_files")
    Deferred<Response<List<AddressFileDescriptor>>> getJobSiteFiles(@Path("id") long jobId);

    @GET("/api/my/jobs/{id}/files")
    Deferred<Response<List<JobFileDescriptor>>> getJobFiles(@Path("id") long jobId);

    @GET("/api/my/jobs/{id}")
    Deferred<Response<OnlineJob>> getJob(@Path("id") long jobId);

    // payload: JobRequest
    @POST("/api/jobs/from_template")
    Deferred<Response<NewJobModel>> createJobFromTemplate(@Body JobRequest jobRequest);

    /**
     * The type value is sent as a query parameter, and Retrofit leaves it out of the URL when
     * productType is null, so one call covers any product type.
     */
    @GET("/api/my/jobs/{id}/products")
    Deferred<Response<List<Product>>> getJobProducts(@Path("id") long jobId, @Query("type") String productType);

    /**
     * Unlike the other per-job reads, this path has no /my segment.
     */
    @GET("/api/jobs/{id}/comments")
    Deferred<Response<List<Comment>>> getJobComments(@Path("id") long jobId);

    @GET("/api/my/jobs/{id}/notes")
    Deferred<Response<OnlineJobNotes>> getJobNotes(@Path("id") long jobId);

}
