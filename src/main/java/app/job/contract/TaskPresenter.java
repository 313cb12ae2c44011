/*
 * Presenter contract for the task screen: it drives a TaskActionsView, logs activity, and exposes
 * LiveData streams for one task, one activity-log entry and a paged list of entries. The write
 * operations follow the coroutine convention of taking a Continuation and returning either a value
 * or the suspension marker. These cover saving task details, activity-log entries and weather
 * reports, and uploading task or weather photos. A weather code and a syncing flag are exposed as
 * read/write properties.
 */
package app.job.contract;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.ui.base.Presenter;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public interface TaskPresenter
        extends Presenter<TaskActionsView>, TaskActivityLogger {

    // Update task details.
    Object saveTaskDetails(
            UUID taskUuid,
            Integer rating,
            int status,
            String notes,
            String reported,
            Continuation<? super Unit> continuation);

    /**
     * A single-entry stream, unlike the paged list from observeActivityLogs.
     */
    LiveData<InflatedActivityLog> observeActivityLog(UUID taskUuid);

    LiveData<InflatedTask> observeTask(UUID taskUuid);

    void setWeatherCode(Integer value);

    void onActivityLogSelected(InflatedActivityLog activityLog);

    Object saveActivityLog(InflatedActivityLog activityLog,
                           Continuation<? super Unit> continuation);

    LiveData<PagedList<InflatedActivityLog>> observeActivityLogs(
            UUID taskUuid);

    void deleteActivityLog(InflatedActivityLog activityLog);

    Integer getWeatherCode();

    Object uploadTaskPhotos(
            UUID taskUuid,
            Integer status,
            int offset,
            Continuation<? super Unit> continuation);

    boolean isSyncing();

    void setSyncing(boolean value);

    Object uploadWeatherPhotos(
            UUID taskUuid,
            Integer status,
            int offset,
            Continuation<? super Unit> continuation);

    Object saveWeatherReport(
            WeatherReport report,
            Continuation<? super Unit> continuation);
}
