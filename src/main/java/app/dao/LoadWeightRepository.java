package app.dao;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

/**
 * Writes load weights through the DAO's implementation class.
 */
public final class LoadWeightRepository {
    public final LoadWeightDao loadWeightDao;

    public LoadWeightRepository(LoadWeightDao loadWeightDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadWeightDao, "loadWeightDao");
        this.loadWeightDao = loadWeightDao;
    }

    /**
     * Suspends until the batch callable has run in a database transaction, then returns Unit.
     */
    public Object saveLoadWeights(List<LoadWeight> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The cast requires the injected DAO to be LoadWeightDaoImpl at runtime.
        LoadWeightDaoImpl daoImpl = (LoadWeightDaoImpl) this.loadWeightDao;
        Object result = androidx.room.CoroutinesRoom.execute(daoImpl.database, true, new DeleteLoadWeightBatchCallable(daoImpl, list), continuation);
        // When the call suspends, the marker must be passed back unchanged so the coroutine
        // resumes later.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
