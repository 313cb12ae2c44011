/*
 * Declares a Retrofit API that posts action logs for one device to a single endpoint, with the
 * device UUID as a path segment and the client version as a query parameter. The two methods
 * differ only in body type. Each returns an RxJava Single of the full Response, so the caller can
 * see the HTTP status.
 */
package nz.tordemex.jobflow.network.sync;

import androidx.annotation.Keep;

import app.api.sync.MapOnlyList;
import app.api.sync.SyncActionLog;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Kept through code shrinking because Retrofit builds the implementation of this interface by
 * reflection at run time.
 */
@Keep
public interface ActionLogService {

    @POST("/api/action_log/{uuid}")
    Single<Response<ActionLogResponse>> postActionLogAsync(@Body MapOnlyList actionLogs, @Path("uuid") String deviceUuid, @Query("clientVersion") String versionName);

    @POST("/api/action_log/{uuid}")
    Single<Response<ActionLogResponse>> postSyncActionsAsync(@Body List<SyncActionLog> actionLogs, @Path("uuid") String deviceUuid, @Query("clientVersion") String versionName);

}
