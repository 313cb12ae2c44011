/*
 * Implements the task presenter by passing task observation straight to TaskDaoController. It
 * keeps the attached view in a field: attach delegates to ViewUtils.attachView, and detach clears
 * the field by passing null to detachView, which stores whatever it receives.
 */
package app.ui.task.presenter;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope.ViewUtils;
import app.dao.TaskDaoController;
import app.ui.base.ViewContract;
import app.ui.task.contract.TaskPresenter;
import app.ui.task.contract.TaskView;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.InflatedTask;

public final class TaskPresenterImpl implements TaskPresenter {
    public final TaskDaoController taskDao;
    /**
     * Assigned only by detachView in this class, so it is null after detach.
     */
    public TaskView view;

    public TaskPresenterImpl(TaskDaoController taskDaoController) {
        Intrinsics.checkNotNullParameter(taskDaoController, "taskDaoController");
        this.taskDao = taskDaoController;
    }

    @Override  // app.ui.base.Presenter
    public void attach(TaskView viewContract) {
        TaskView taskView = (TaskView) viewContract;
        Intrinsics.checkNotNullParameter(taskView, "view");
        Intrinsics.checkNotNullParameter(taskView, "view");
        ViewUtils.attachView(this, taskView);
    }

    @Override  // app.ui.base.Presenter
    public void detach() {
        this.detachView(null);

    }

    @Override  // app.ui.base.Presenter
    public void detachView(TaskView viewContract) {
        this.view = (TaskView) viewContract;
    }

    @Override  // app.ui.task.contract.TaskPresenter
    public LiveData<InflatedTask> observeTask(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // The DAO's LiveData is returned unchanged, with no mapping or caching in the presenter.
        return this.taskDao.observeTaskByUuid(uuid);
    }
}
