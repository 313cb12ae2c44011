/*
 * Presents the sprays of one task. It holds an optional list view and builds a paged LiveData of
 * the task's sprays from a Room query. Task observation is passed through to the task DAO
 * controller. When the task type changes to anything other than the spray type, the presenter runs
 * the view through loading, error and hidden loading. The view sits in a plain field that detach
 * clears. Every view call checks that field for null, so type changes after detach show nothing.
 */
package app.task.spray.adapter;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import androidx.room.RoomSQLiteQuery;

import app.common.AppCoroutineScope;
import app.common.PagingDefaults;

import app.dao.InflatedSprayDataSourceFactory;
import app.dao.SprayDaoController;
import app.dao.SprayDaoImpl;
import app.dao.TaskDaoController;

import app.spray.contract.TaskSprayListView;
import app.spray.contract.TaskSprayPresenter;

import app.ui.base.ViewContract;

import app.ui.task.type.TaskType;

import androidx.paging.LivePagedListBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.InflatedTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskSprayPresenterImpl implements TaskSprayPresenter {
    /**
     * Starts null and is cleared by detach. The view calls below are skipped while it is null.
     */
    public TaskSprayListView view;
    public final TaskDaoController taskDao;
    public final SprayDaoController sprayDao;

    @Override
    public void detach() {
        this.setView((TaskSprayListView)null);
    }

    @Override
    public void setView(@Nullable TaskSprayListView viewContract) {
        this.view = (TaskSprayListView)viewContract;
    }

    @Override
    public void attachView(@NotNull TaskSprayListView view) {
        TaskSprayListView taskSprayListView = (TaskSprayListView)view;
        Intrinsics.checkParameterIsNotNull(taskSprayListView, "view");
        // Attaching is delegated to the shared coroutine scope helper, which receives both this
        // presenter and the view.
        AppCoroutineScope.ViewUtils.attachView(this, taskSprayListView);
    }

    @Override
    @NotNull
    public LiveData<PagedList<InflatedSpray>> getSprays(@NotNull UUID taskUuid) {
        Intrinsics.checkParameterIsNotNull(taskUuid, "taskUuid");
        SprayDaoController sprayDaoController = this.sprayDao;
        // Both checks throw NullPointerException if the controller or its DAO is absent, before
        // any query is built.
        Objects.requireNonNull(sprayDaoController);
        // The cast requires the controller's DAO to be a SprayDaoImpl, because its uuidConverter
        // is read directly.
        SprayDaoImpl dao = (SprayDaoImpl)sprayDaoController.sprayDao;
        Objects.requireNonNull(dao);
        // Pages the task's sprays straight from the spray DAO
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM sprays WHERE taskUuid = ?", 1);
        String taskUuidValue = dao.uuidConverter.uuidToString(taskUuid);
        // A UUID that the converter maps to null is bound as SQL NULL. The condition "taskUuid =
        // NULL" matches no row in SQL, so the paged list is then empty.
        if (taskUuidValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskUuidValue);
        }
        InflatedSprayDataSourceFactory dataSourceFactory = new InflatedSprayDataSourceFactory(dao, query);
        // The builder returns LiveData that creates data sources from the factory and loads pages
        // with the shared paging config while the list is observed.
        return new LivePagedListBuilder<>(dataSourceFactory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public void onTypeChanged(@Nullable String value) {
        String lowerCaseValue = value;
        if (value != null) {
            Locale locale = Locale.ROOT;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ROOT");
            lowerCaseValue = value.toLowerCase(locale);
        }

        // A null value stays null and counts as a different type unless the spray type's value is
        // also null. The three view calls below run in this order, and each one rechecks the
        // field.
        if (!Intrinsics.areEqual(lowerCaseValue, TaskType.SPRAY.getValue())) {
            TaskSprayListView currentView = this.view;
            if (currentView != null) {
                currentView.showLoading();
            }

            currentView = this.view;
            if (currentView != null) {
                currentView.showError();
            }

            currentView = this.view;
            if (currentView != null) {
                currentView.hideLoading();
            }
        }

    }

    @Override
    @NotNull
    public LiveData<InflatedTask> getTask(@NotNull UUID taskUuid) {
        Intrinsics.checkParameterIsNotNull(taskUuid, "taskUuid");
        // The task DAO controller supplies the LiveData, and nothing is stored in this presenter.
        return this.taskDao.observeTaskByUuid(taskUuid);
    }

    public TaskSprayPresenterImpl(@NotNull SprayDaoController sprayDaoController,
                                  @NotNull TaskDaoController taskDaoController) {
        Intrinsics.checkParameterIsNotNull(sprayDaoController, "sprayDaoController");
        Intrinsics.checkParameterIsNotNull(taskDaoController, "taskDaoController");
        this.sprayDao = sprayDaoController;
        this.taskDao = taskDaoController;
    }
}
