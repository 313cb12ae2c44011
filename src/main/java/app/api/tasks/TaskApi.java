package app.api.tasks;

import j.a.j0;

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
   /**
    * Weather reports and load weights each have a GET and a POST on the same path below.
    */
   @GET("/api/weather_report")
   j0<Response<WeatherReportResponse>> getWeatherReport();

   /**
    * Removes one task assignment by id. The reply body is not typed.
    */
   @DELETE("/api/task_assignments/{id}")
   j0<Response<Object>> deleteTaskAssignment(@Path("id") long id);

   /**
    * The reply is typed as the same request class that was sent.
    */
   @POST("/api/task_actuals")
   j0<Response<TaskFinishRequest>> postTaskActuals(@Body TaskFinishRequest request);

   @POST("/api/activity_logs")
   j0<Response<ActivityLog>> postActivityLog(@Body ActivityLog activityLog);

   /**
    * Sends a whole list of assignments in one request. The reply is untyped.
    */
   @POST("/api/scheduler/assignments")
   j0<Response<Object>> postSchedulerAssignments(@Body List<ResourceAssignmentContract> assignments);

   /**
    * Creates a task from a template described by the AddTask body. The reply is untyped.
    */
   @POST("/api/tasks/from_template")
   j0<Response<Object>> createTaskFromTemplate(@Body AddTask addTask);

   @POST("/api/weather_report")
   j0<Response<WeatherReport>> postWeatherReport(@Body WeatherReport weatherReport);

   /**
    * Deletes the task itself, unlike deleteTaskAssignment, which only removes an assignment.
    */
   @DELETE("/api/tasks/{id}")
   j0<Response<Object>> deleteTask(@Path("id") long id);

   /**
    * Sends schedules in bulk, as one list in a single request.
    */
   @POST("/api/scheduler/tasks")
   j0<Response<Object>> postSchedulerTasks(@Body List<ScheduleContract> schedules);

   @POST("/api/load_weight")
   j0<Response<LoadWeight>> postLoadWeight(@Body LoadWeight loadWeight);

   @GET("/api/load_weight")
   j0<Response<LoadWeightResponse>> getLoadWeight();
}
