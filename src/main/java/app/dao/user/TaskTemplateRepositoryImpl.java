/*
 * Exposes the task template count from TaskTemplateDao as observable LiveData and gives the app's
 * default coroutine context to work launched in this scope.
 */
package app.dao.user;

import app.common.AppCoroutineScope;
import app.data.dao.TaskTemplateDao;

public final class TaskTemplateRepositoryImpl implements AppCoroutineScope {
    public final TaskTemplateDao taskTemplateDao;

    public TaskTemplateRepositoryImpl(TaskTemplateDao taskTemplateDao) {
        // A null dao fails here at construction rather than on first use.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskTemplateDao, "taskTemplateDao");
        this.taskTemplateDao = taskTemplateDao;
    }

    public final androidx.lifecycle.LiveData<Integer> getTaskTemplateCount() {
        return taskTemplateDao.getTaskTemplateCount();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultCoroutineContext();
    }
}
