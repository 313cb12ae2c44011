/*
 * Saves a task's load weights and observes the sum of their quantities. Both operations cast the
 * DAO to LoadWeightDaoImpl to reach its database. Saving runs a batch callable through
 * CoroutinesRoom inside a transaction, and the total is a LiveData built on the invalidation
 * tracker for the load_weight table.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class LoadWeightRepository {
    public final LoadWeightDao loadWeightDao;

    public LoadWeightRepository(LoadWeightDao loadWeightDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadWeightDao, "loadWeightDao");
        this.loadWeightDao = loadWeightDao;
    }

    /**
     * Follows the Kotlin suspend calling convention: the continuation is passed through, and the
     * call returns COROUTINE_SUSPENDED while the work is pending, or Unit once the work is done.
     */
    public Object saveLoadWeights(List<LoadWeight> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        LoadWeightDaoImpl daoImpl = (LoadWeightDaoImpl) this.loadWeightDao;
        Object result = androidx.room.CoroutinesRoom.execute(daoImpl.database, true, new DeleteLoadWeightBatchCallable(daoImpl, list), continuation);
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The sum of the task's load weights, again on every change of the table; null while it has
     * none.
     */
    public final LiveData<Double> getTotalWeight(UUID taskUuid) {
        LoadWeightDaoImpl daoImpl = (LoadWeightDaoImpl) this.loadWeightDao;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT SUM(quantity) FROM load_weight WHERE task_uuid = ?", 1);
        String uuid = daoImpl.converter.fromUuid(taskUuid);
        // A null converted uuid binds NULL, which matches no row, so SUM returns SQL NULL.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"load_weight"}, false,
                new SingleDoubleQuery(daoImpl, query));
    }

    /** The DAO, as the cartage presenter reads it. */
    public final LoadWeightDao getLoadWeightDao() {
        return loadWeightDao;
    }
}
