/*
 * Exposes one task's activity logs, newest first, as a paged LiveData list. observeByTaskUuid
 * binds the task's uuid into a Room query, wraps the query in a data source factory and pages it
 * with LivePagedListBuilder and the shared paging config. observeActivityLogsForTask is another
 * route to the same call, and the getter hands out the stored DAO cast to JobActivityDao.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.UUID;

import app.common.PagingDefaults;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public final class ActivityLogRepository {
    /**
     * Declared as AddressDao, but both of its uses cast it to JobActivityDao, so the object
     * supplied must be a JobActivityDao at runtime.
     */
    public final AddressDao activityLogDao;

    public ActivityLogRepository(AddressDao activityLogDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityLogDao, "activityLogDao");
        this.activityLogDao = activityLogDao;
    }

    public final LiveData<androidx.paging.PagedList<InflatedActivityLog>> observeByTaskUuid(UUID taskUuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");

        JobActivityDao dao = (JobActivityDao)activityLogDao;

        Objects.requireNonNull(dao);

        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM activity_log\n" +
                "        WHERE task_uuid = ?\n" +
                "        ORDER BY created_at DESC\n" +
                "        ", 1);

        // When the converter yields null, the parameter is bound as NULL; in SQL, task_uuid = NULL
        // matches no row, so the paged list stays empty.
        String uuid2str = dao.typeConverter.fromUuid(taskUuid);
        if (uuid2str == null)
            query.bindNull(1);
        else
            query.bindString(1, uuid2str);



        final ActivityLogDataSourceFactory factory = new ActivityLogDataSourceFactory(dao, query);

        final PagingDefaults instance = PagingDefaults.instance;
        return new androidx.paging.LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    /** The DAO, as the timer presenter reaches it. */
    public final JobActivityDao getActivityLogDao() {
        return (JobActivityDao) activityLogDao;
    }

    public final LiveData<androidx.paging.PagedList<InflatedActivityLog>> observeActivityLogsForTask(UUID taskUuid) {
        return observeByTaskUuid(taskUuid);
    }
}
