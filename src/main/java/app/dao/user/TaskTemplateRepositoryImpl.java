package app.dao.user;

import app.common.AppCoroutineScope;
import app.data.dao.TaskTemplateDao;

/**
 * Holds the task template DAO and runs its work in the default app coroutine context.
 */
public final class TaskTemplateRepositoryImpl implements AppCoroutineScope {
    public final TaskTemplateDao taskTemplateDao;

    public TaskTemplateRepositoryImpl(TaskTemplateDao taskTemplateDao) {
        // Checks the argument before it is stored, so a null dao fails here, in the constructor.
        i.s.c.k_2.f(taskTemplateDao, "taskTemplateDao");
        this.taskTemplateDao = taskTemplateDao;
    }

    @Override
    public i.p.f_2 getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultCoroutineContext();
    }
}
