/*
 * Retrofit endpoints for task work. They read and post weather reports and load weights, post task
 * actuals, activity logs and tasks built from a template, post scheduler assignments and schedules
 * as lists, and delete tasks and task assignments by id. Each call returns a Deferred Response, so
 * an HTTP error status arrives as an unsuccessful response rather than as an exception.
 */
package app.api.tasks;

import kotlinx.coroutines.Deferred;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.LoadWeight;
import nz.tordemex.jobflow.data.job.model.WeatherReport;
import nz.tordemex.jobflow.network.job.models.AddTask;
import nz.tordemex.jobflow.network.tasks.models.LoadWeightResponse;
import nz.tordemex.jobflow.network.tasks.models.ResourceAssignmentContract;
import nz.tordemex.jobflow.network.tasks.models.ScheduleContract;
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest;
import nz.tordemex.jobflow.network.tasks.models.WeatherReportResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TaskApi {
   @GET("/api/weather_report")
   Deferred<Response<WeatherReportResponse>> getWeatherReport();

   /**
    * Endpoints typed Response<Object> declare no body model, so callers get no typed result from
    * them.
    */
   @DELETE("/api/task_assignments/{id}")
   Deferred<Response<Object>> deleteTaskAssignment(@Path("id") long id);

   /**
    * The request and the expected response body share the TaskFinishRequest shape.
    */
   @POST("/api/task_actuals")
   Deferred<Response<TaskFinishRequest>> postTaskActuals(@Body TaskFinishRequest request);

   @POST("/api/activity_logs")
   Deferred<Response<ActivityLog>> postActivityLog(@Body ActivityLog activityLog);

   /**
    * The whole list goes out as one JSON array body in a single request; postSchedulerTasks below
    * does the same for schedules.
    */
   @POST("/api/scheduler/assignments")
   Deferred<Response<Object>> postSchedulerAssignments(@Body List<ResourceAssignmentContract> assignments);

   @POST("/api/tasks/from_template")
   Deferred<Response<Object>> createTaskFromTemplate(@Body AddTask addTask);

   @POST("/api/weather_report")
   Deferred<Response<WeatherReport>> postWeatherReport(@Body WeatherReport weatherReport);

   /**
    * The id fills the path segment, as in deleteTaskAssignment above.
    */
   @DELETE("/api/tasks/{id}")
   Deferred<Response<Object>> deleteTask(@Path("id") long id);

   @POST("/api/scheduler/tasks")
   Deferred<Response<Object>> postSchedulerTasks(@Body List<ScheduleContract> schedules);

   @POST("/api/load_weight")
   Deferred<Response<LoadWeight>> postLoadWeight(@Body LoadWeight loadWeight);

   @GET("/api/load_weight")
   Deferred<Response<LoadWeightResponse>> getLoadWeight();
}
