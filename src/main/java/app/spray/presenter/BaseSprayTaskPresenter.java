/*
 * Shared base for spray task presenters: keeps five boolean flags and the current view, and
 * render() turns the flags into a screen state. The interface's visibility setters write these
 * flags, so a caller sets the flags first and then calls render(). getTask reads through the
 * TaskDaoController that the subclass supplies.
 */
package app.spray.presenter;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope.ViewUtils;
import app.dao.TaskDaoController;
import app.spray.contract2.SprayTaskPresenter;
import app.spray.contract2.SprayTaskView;
import app.ui.base.ViewContract;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedTask;

public abstract class BaseSprayTaskPresenter implements SprayTaskPresenter {
    /**
     * Null after detach; render() then does nothing.
     */
    public SprayTaskView view;
    public boolean loadingProducts;
    public boolean saving;
    public boolean loadingResources;
    public boolean syncing;
    public boolean submitting;

    public BaseSprayTaskPresenter(TaskDaoController taskDaoController) {
        // The argument is only checked for null here; getTaskDaoController() is how this class
        // reaches it.
        Intrinsics.checkNotNullParameter(taskDaoController, "taskDaoController");
    }

    public abstract TaskDaoController getTaskDaoController();

    /** Called when the presenter's screen goes; the job's presenter clears its view there. */
    public void onDestroy() {
    }

    @Override
    public void render() {
        // Any one flag shows content, and the empty state appears only when all five are false.
        // Example: products visible and everything else false gives showContent(); all false gives
        // showEmpty().
        if (loadingProducts || saving || loadingResources || syncing || submitting) {
            if (this.view != null) {
                this.view.showContent();
            }
        } else {
            if (this.view != null) {
                this.view.showEmpty();
            }
        }
    }

    @Override
    public void setLoadingProducts(boolean loading) {
        this.loadingProducts = loading;
    }

    @Override
    public void setLoadingResources(boolean loading) {
        this.loadingResources = loading;
    }

    @Override
    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    @Override
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    @Override
    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    @Override
    public LiveData<InflatedTask> getTask(UUID taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        return this.getTaskDaoController().observeTaskByUuid(taskUuid);
    }

    @Override
    public void attach(SprayTaskView view) {
        SprayTaskView sprayTaskView = (SprayTaskView) view;
        Intrinsics.checkNotNullParameter(sprayTaskView, "view");
        ViewUtils.bindView(this, sprayTaskView);
    }

    @Override
    public void detach() {
        // detachView stores whatever it is given, so passing null is what clears the view.
        this.detachView(null);
    }

    @Override
    public void detachView(SprayTaskView view) {
        this.view = (SprayTaskView) view;
    }
}
