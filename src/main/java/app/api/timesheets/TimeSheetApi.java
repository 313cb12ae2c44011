/*
 * Retrofit endpoints that post one timesheet entry and read the user's timesheets page by page
 * between from and to.
 */
package app.api.timesheets;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;
import nz.tordemex.jobflow.network.timesheet.models.TimeSheetResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TimeSheetApi {
   @POST("/api/time_sheets")
   Deferred<Response<TimeSheetEntry>> postTimeSheetEntry(@Body TimeSheetEntry entry);

   /**
    * from and to are sent as raw strings, so their format is whatever the caller builds; limit and
    * pageNum select the page.
    */
   @GET("/api/my/time_sheets")
   Deferred<Response<TimeSheetResponse>> getTimeSheets(@Query("from") String from, @Query("to") String to, @Query("limit") int limit, @Query("pageNum") int pageNum);
}
