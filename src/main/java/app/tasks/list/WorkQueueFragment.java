/*
 * Screen with two paged task queues, each in its own card, plus a shared no tasks placeholder.
 * Queue one runs from a past window start to the end of today, and queue two from the end of today
 * to a later window end. initialize builds the presenter and a binder and adapter per queue, with
 * callbacks that pass paged lists to the adapters and toggle the cards. setupViews attaches those
 * adapters to recycler views found through a per-fragment view cache. onStart gives each binder a
 * fresh query and hooks pull to refresh to the presenter, and onStop detaches the presenter.
 */
package app.tasks.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.common.AppCoroutineScope;
import app.common.DateUtils;
import app.core.callbacks.SyncScheduler;
import app.base.mvp.PagedBinder;
import app.dao.TaskDaoController;
import app.tasks.contract.PagedTaskList;
import app.tasks.contract.TaskListView;
import app.tasks.contract.TasksPresenter;
import app.tasks.item.TaskItemBinder;
import app.tasks.item.TasksPresenterImpl;
import app.ui.base.BaseFragment;
import app.ui.base.Presenter;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.paging.PagedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDate;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.InflatedTask;

public final class WorkQueueFragment extends BaseFragment implements TaskListView, AppCoroutineScope {

    public RecyclerView recyclerViewQueueOne;
    /**
     * Null until initialize assigns it, so onStart skips observing this queue in that case.
     */
    public @Nullable PagedTaskList queueOnePresenter;
    public TaskListAdapter queueOneAdapter;

    public RecyclerView recyclerViewQueueTwo;
    public @Nullable PagedTaskList queueTwoPresenter;
    public TaskListAdapter queueTwoAdapter;

    public CardView cardViewQueueOneTasksHolder;
    public CardView cardViewQueueTwoTasksHolder;

    public View viewNoTasks;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set only in initialize, and every use checks it for null first.
     */
    @Nullable
    public TasksPresenter viewModel;

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched from this fragment run in this context, and the show and hide
        // launches replace its dispatcher with the main one.
        return AppCoroutineScope.ViewUtils.defaultContext();
    }

    @Override
    public int getLayoutResId() {
        return R.string.work_queue_title;
    }

    /**
     * Fragment lifecycle
     **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when initialize has not yet set the presenter.
        Presenter presenter = this.viewModel;
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        TasksPresenter presenter = this.viewModel;
        if (presenter != null) {
            presenter.attach(this);
        }

        // The same sync DAO that initialize hands to the presenter supplies both queues' queries.
        TaskDaoController taskDao = JobFlowDatabase.Companion.getInstance(this.requireContext()).getSyncDao();


        // LocalDate.now() is read on each start, so the shared boundary between the two queues
        // follows the current date.
        PagedBinder qone = this.queueOnePresenter;
        if (qone != null) {
            // submitting + attaching a new source of paged items
            qone.observe(taskDao.observeTasksBetween(DateUtils.getPastWindowStart(), DateUtils.toEndInstant(LocalDate.now()), false));
        }
        PagedBinder qtwo = this.queueTwoPresenter;;

        if (qtwo != null) {
            // submitting + attaching a new source of paged items
            qtwo.observe(taskDao.observeTasksBetween(DateUtils.toEndInstant(LocalDate.now()), DateUtils.getTaskWindowEnd(), false));
        }

        if (swipeRefreshLayout != null) {
            // Pull to refresh asks the presenter for work statuses and stops the spinner on the
            // first emission, whatever the list holds. If the presenter or the LiveData is null,
            // the spinner is left running.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                final TasksPresenter tasksPresenter = WorkQueueFragment.this.viewModel;
                if (tasksPresenter != null) {
                    final LiveData<List<WorkInfo>> listLiveData = tasksPresenter.getTasks();
                    if (listLiveData != null) {
                        // The observer is tied to this fragment's lifecycle, so LiveData removes
                        // it when the fragment is destroyed.
                        listLiveData.observe(WorkQueueFragment.this, (upToDate) -> {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        TasksPresenter presenter = this.viewModel;
        if (presenter != null) {
            // Pairs with the attach in onStart, so the presenter is detached while the fragment is
            // stopped.
            presenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        // drop the recycler view references together with the view hierarchy
        this.recyclerViewQueueOne = null;
        this.recyclerViewQueueTwo = null;

        super.onDestroyView();

        // The cached views belong to the hierarchy that was just destroyed. Clearing the cache
        // makes findViewCached search the next view again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_work_queue, container, false);
    }

    @Override
    public void setupViews() {
        // All lookups go through the cache and return null if getView() is null at this point.
        this.cardViewQueueOneTasksHolder = (CardView) findViewCached(R.id.cardViewQueueOneTasksHolder);
        this.cardViewQueueTwoTasksHolder = (CardView) findViewCached(R.id.cardViewQueueTwoTasksHolder);

        this.recyclerViewQueueOne = (RecyclerView) findViewCached(R.id.recyclerViewQueueOneView);
        this.recyclerViewQueueTwo = (RecyclerView) findViewCached(R.id.recyclerViewQueueTwoView);

        this.viewNoTasks = findViewCached(R.id.viewNoTasks);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout);

        // The adapters come from initialize, so if it has not run, setAdapter receives null.
        if (this.recyclerViewQueueOne != null) {
            this.recyclerViewQueueOne.setAdapter(this.queueOneAdapter);
        }

        if (this.recyclerViewQueueTwo != null) {
            this.recyclerViewQueueTwo.setAdapter(this.queueTwoAdapter);
        }

        if (this.recyclerViewQueueOne != null) {
            AppCoroutineScope.ViewUtils.addDivider(this.recyclerViewQueueOne, R.drawable.list_divider);
        }

        if (recyclerViewQueueTwo != null) {
            AppCoroutineScope.ViewUtils.addDivider(this.recyclerViewQueueTwo, R.drawable.list_divider);
        }


    }

    @Override
    public void onReady() {
        // Views already copied into fields stay set, and only later findViewCached calls search
        // the hierarchy again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void initialize() {
        // The presenter's getTasks, used by pull to refresh, is backed by this DAO and a scheduler
        // over WorkManager.
        final TaskDaoController taskDao = JobFlowDatabase.Companion.getInstance(this.requireContext()).getSyncDao();
        final SyncScheduler syncScheduler = new SyncScheduler(WorkManager.getInstance(this.requireContext()));

        this.viewModel = new TasksPresenterImpl(taskDao, syncScheduler);


        // Each queue gets its own binder and adapter pair. The binder receives the query in
        // onStart and drives its adapter through the callbacks below.
        final TaskItemBinder presenterQueueOne = new TaskItemBinder(this);
        final TaskListAdapter adapterQueueOne = new TaskListAdapter(presenterQueueOne);
        queueOneAdapter = adapterQueueOne;
        presenterQueueOne.setEmptyCallback(() -> {
            // The rows an earlier view showed go too, so the no tasks check counts this queue empty.
            adapterQueueOne.submitList(null);
            hideQueueOneTasks();
            return Unit.INSTANCE;
        });
        // The first load reveals the card; for queue one this happens directly on the calling
        // thread.
        presenterQueueOne.setFirstLoadCallback(() -> {
            showQueueOneTasks();
            return Unit.INSTANCE;
        });
        presenterQueueOne.setDataCallback((pagedList) -> {
            adapterQueueOne.submitList((PagedList) pagedList);
            return Unit.INSTANCE;
        }); // the recycler view displays paged lists
        // A tap on a row of either queue opens the task page.
        presenterQueueOne.setItemListener((task) -> {
            navigateToTaskPage((InflatedTask) task);
            return Unit.INSTANCE;
        });
        queueOnePresenter = presenterQueueOne;

        final TaskItemBinder presenterQueueTwo = new TaskItemBinder(this);
        final TaskListAdapter adapterQueueTwo = new TaskListAdapter(presenterQueueTwo);
        queueTwoAdapter = adapterQueueTwo;
        presenterQueueTwo.setEmptyCallback(() -> {
            // The rows an earlier view showed go too, so the no tasks check counts this queue empty.
            adapterQueueTwo.submitList(null);
            hideQueueTwoTasks();
            return Unit.INSTANCE;
        });
        presenterQueueTwo.setFirstLoadCallback(() -> {
            showQueueTwoTasks();
            return Unit.INSTANCE;
        });
        presenterQueueTwo.setDataCallback((pagedList) -> {
            adapterQueueTwo.submitList((PagedList) pagedList);
            return Unit.INSTANCE;
        }); // the recycler view displays paged lists
        presenterQueueTwo.setItemListener((task) -> {
            navigateToTaskPage((InflatedTask) task);
            return Unit.INSTANCE;
        });
        queueTwoPresenter = presenterQueueTwo;
    }

    private final void hideQueueOneTasks() {
        // Hiding runs as a coroutine on the main dispatcher, so the view change happens on the UI
        // thread whatever thread the empty callback comes from.
        BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HideQueueOneTasksCoroutine(this, null));
    }

    /**
     * Unlike the other show and hide paths, this changes views directly on the calling thread.
     */
    private final void showQueueOneTasks() {
        if (this.viewNoTasks != null) {
            this.viewNoTasks.setVisibility(View.GONE);
        }
        if (this.cardViewQueueOneTasksHolder != null) {
            cardViewQueueOneTasksHolder.setVisibility(View.VISIBLE);
        }
    }

    private final void hideQueueTwoTasks() {
        BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HideQueueTwoTasksCoroutine(this, null));
    }

    private final void showQueueTwoTasks() {
        // Launched on the main dispatcher, the same way as the hide paths.
        BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowQueueTwoTasks(this, null));
    }

    public void navigateToTaskPage(final @NotNull InflatedTask task) {
        final UUID uuid = task.getTask().getUuid();
        final Integer taskId = task.getTask().getJobId();

        // arguments of the viewTask destination
        final Bundle arguments = new Bundle();
        arguments.putString("taskUuid", uuid.toString());
        // getJobId returns an Integer, so String.valueOf gives "42" for 42 and "null" for a null
        // id.
        arguments.putString("jobId", String.valueOf(taskId));
        // Passing null NavOptions navigates with the destination's default options.
        NavHostFragment.findNavController(this).navigate(R.id.viewTask, arguments, null);
    }

    /**
     * Maps each view id to its View. It is created on first lookup and cleared in onReady and
     * onDestroyView.
     */
    public HashMap viewCache;

    // looks up a view by id once and keeps it for later calls
    public View findViewCached(int id) {
        HashMap cache = this.viewCache;
        if (cache == null) {
            cache = new HashMap<>();
            this.viewCache = cache;
        }

        // The int id is boxed to an Integer key, so the same id always hits the same entry.
        View cachedView = (View) cache.get(id);
        if (cachedView == null) {
            View view = this.getView();

            if (view == null) {
                // Without a view hierarchy the method returns null and caches nothing.
                return null;
            }

            cachedView = view.findViewById(id);
            // A null result is stored too, but because a null entry counts as a miss, an absent id
            // is searched again on every call.
            cache.put(id, cachedView);
        }

        return cachedView;
    }

}
