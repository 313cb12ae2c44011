/*
 * Shows completed tasks in a paged RecyclerView inside a card, and switches to an empty-state view
 * when nothing is listed. `initialize` builds the presenter, the adapter and a `TaskItemBinder`,
 * and gives the binder four function references. One hides the card when the data is empty, one
 * shows it on first load, one forwards each paged list to the adapter, and one opens a task page
 * on click. `setupViews` then attaches the adapter. `onResume` attaches the presenter and feeds
 * the binder a DAO query for tasks in a date window, and `onPause` detaches the presenter again.
 * Views are cached by id, and the cache is cleared when the view is destroyed.
 */
package app.tasks.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import app.dao.TaskDaoController;
import app.ui.base.BaseFragment;
import app.ui.base.BaseListAdapter;
import app.tasks.contract.PagedTaskList;
import app.tasks.contract.TaskListView;
import app.tasks.contract.TasksPresenter;
import app.tasks.item.TaskItemBinder;
import app.tasks.item.TasksPresenterImpl;
import app.common.AppCoroutineScope;
import app.common.DateUtils;
import app.core.callbacks.SyncScheduler;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

import org.threeten.bp.ZoneId;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.InflatedTask;

/**
 * Fragment which displays a list of the completed tasks.
 *
 */
public final class CompletedTasksFragment extends BaseFragment implements TaskListView,
    AppCoroutineScope {

  /**
   * Set in `initialize`; every later use throws `UninitializedPropertyAccessException` while it is
   * still null.
   */
  public TaskListAdapter adapter;
  public CardView cardView;
  public View emptyView;
  public PagedTaskList pagedTaskList;
  public TasksPresenter presenter;
  public RecyclerView recyclerView;
  /**
   * Maps Integer view ids to views found in the current root view; it is cleared in
   * `onDestroyView` so views from a destroyed hierarchy are not handed out again.
   */
  public HashMap viewCache;

  // Looks up views in the fragment's root view and caches them by id.
  public View findViewCached(int i) {
    // The cache is created lazily on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    HashMap map = this.viewCache;
    View view = (View) map.get(Integer.valueOf(i));
    // A miss also covers ids stored earlier with a null view, so those are searched again on each
    // call.
    if (view == null) {
      View rootView = getView();
      // With no root view (before `onCreateView` or after the view is destroyed), null is returned
      // and nothing is cached.
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      map.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return AppCoroutineScope.ViewUtils.getScopeContext();
  }

  @Override
  public int getLayoutResId() {
    return R.string.completed_title;
  }

  @Override
  public void initialize() {
    // The presenter and adapter are built here, so `setupViews` and `onResume` rely on this having
    // run first; the DAO is passed to the presenter along with the scheduler.
    TaskDaoController syncDao = ((JobFlowDatabase) JobFlowDatabase.Companion.get(requireContext())).getSyncDao();
    SyncScheduler syncScheduler = new SyncScheduler(
        WorkManagerImpl.getInstance(requireContext())
    );
    TasksPresenterImpl tasksPresenterImpl = new TasksPresenterImpl(syncDao, syncScheduler);
    this.presenter = tasksPresenterImpl;
    // One binder serves as both the adapter's item binder and `pagedTaskList`, so the callbacks
    // set on it below drive this fragment's views.
    TaskItemBinder taskItemBinder = new TaskItemBinder(this);
    this.adapter = new TaskListAdapter(taskItemBinder);
    // Empty callback for the binder. When a presenter exists, it clears the adapter and shows the
    // empty view if the count is then zero. The card is hidden either way, 8 being `View.GONE`.
    final class HideCompletedTasks extends FunctionReferenceImpl implements Function0 {
      @Override
      public Object invoke() {
        CompletedTasksFragment completedTasksFragment = (CompletedTasksFragment) this.receiver;
        TasksPresenter tasksPresenter = completedTasksFragment.presenter;
        if (tasksPresenter != null) {
          BaseListAdapter baseListAdapter = completedTasksFragment.adapter;
          if (baseListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapterCompletedTasks");
            throw null;
          }
          // The rows an earlier view showed go too, so the check below counts the list empty.
          baseListAdapter.submitList(null);
          if (tasksPresenter.isQueueEmpty(baseListAdapter.getItemCount())) {
            View view = completedTasksFragment.emptyView;
            if (view != null) {
              view.setVisibility(0);
            }
          }
        }
        CardView cardView = completedTasksFragment.cardView;
        if (cardView != null) {
          cardView.setVisibility(8);
        }
        return Unit.INSTANCE;
      }

      public HideCompletedTasks(CompletedTasksFragment receiver) {
        super(0, receiver, CompletedTasksFragment.class, "hideCompletedTasks",
            "hideCompletedTasks()V", 0);
      }
    }
    taskItemBinder.emptyCallback = new HideCompletedTasks(this);
    // First-load callback for the binder: it hides the empty view and shows the card (0 is
    // `View.VISIBLE`), the reverse of the empty callback.
    final class ShowCompletedTasks extends FunctionReferenceImpl implements Function0 {

      @Override
      public Object invoke() {
        CompletedTasksFragment completedTasksFragment = (CompletedTasksFragment) this.receiver;
        View view = completedTasksFragment.emptyView;
        if (view != null) {
          view.setVisibility(8);
        }
        CardView cardView = completedTasksFragment.cardView;
        if (cardView != null) {
          cardView.setVisibility(0);
        }
        return Unit.INSTANCE;
      }

      public ShowCompletedTasks(CompletedTasksFragment receiver) {
        super(0, receiver, CompletedTasksFragment.class, "showCompletedTasks",
            "showCompletedTasks()V", 0);
      }
    }
    taskItemBinder.firstLoadCallback = new ShowCompletedTasks(this);
    TaskListAdapter taskListAdapter = this.adapter;
    if (taskListAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapterCompletedTasks");
      throw null;
    }
    // Each paged list the binder emits goes straight to the adapter's `submitList`.
    taskItemBinder.dataCallback = new SubmitPagedList(taskListAdapter);

    // Item listener: it builds the task page arguments from the clicked task and navigates to
    // `R.id.viewTask`.
    final class NavigateToTaskPage extends FunctionReferenceImpl implements Function1 {
      @Override
      public Object invoke(Object p1) {
        InflatedTask inflatedTask = (InflatedTask) p1;
        Intrinsics.checkNotNullParameter(inflatedTask, "p1");
        CompletedTasksFragment completedTasksFragment = (CompletedTasksFragment) this.receiver;
        Objects.requireNonNull(completedTasksFragment);
        Intrinsics.checkNotNullParameter(inflatedTask, "task");
        String uuid = inflatedTask.getTask().getUuid().toString();
        Integer jobId = inflatedTask.getTask().getJobId();
        // A task with no job id still navigates; its `jobId` argument is then a null string.
        String jobIdText = jobId != null ? String.valueOf(jobId.intValue()) : null;
        HashMap hashMap = new HashMap();
        // A null uuid throws `IllegalArgumentException` instead of navigating.
        if (uuid != null) {
          hashMap.put("taskUuid", uuid);
          hashMap.put("jobId", jobIdText);
          Intrinsics.checkParameterIsNotNull(completedTasksFragment, "$this$findNavController");
          NavController navController = NavHostFragment.findNavController(completedTasksFragment);
          Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
          Bundle bundle = new Bundle();
          // Both keys were just put, so both checks pass; `containsKey` is true even for a null
          // value, so a null `jobId` still reaches the bundle.
          if (hashMap.containsKey("taskUuid")) {
            bundle.putString("taskUuid", (String) hashMap.get("taskUuid"));
          }
          if (hashMap.containsKey("jobId")) {
            bundle.putString("jobId", (String) hashMap.get("jobId"));
          }
          navController.navigate(R.id.viewTask, bundle, null);
          return Unit.INSTANCE;
        }
        throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
      }

      public NavigateToTaskPage(CompletedTasksFragment receiver) {
        super(1, receiver, CompletedTasksFragment.class, "navigateToTaskPage",
            "navigateToTaskPage(Lnz/tordemex/jobflow/data/job/model/InflatedTask;)V", 0);
      }
    }

    taskItemBinder.itemListener = new NavigateToTaskPage(this);
    this.pagedTaskList = taskItemBinder;
  }

  @Override
  public void onDestroyView() {
    // Drops the RecyclerView reference along with the destroyed view hierarchy.
    this.recyclerView = null;
    super.onDestroyView();
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }

  @Override
  public void onReady() {
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }

  @Override
  public void onResume() {
    // flags the lifecycle callback as called, as the base implementation does
    super.onResume();
    // Attaching here pairs with `detach` in `onPause`, so the presenter holds this view only while
    // the fragment is resumed.
    TasksPresenter tasksPresenter = this.presenter;
    if (tasksPresenter != null) {
      tasksPresenter.attachView(this);
    }
    // The window starts at midnight of the past-window date in the device's zone; for example, in
    // a UTC+12 zone that midnight is 12:00 UTC on the previous day. The end comes from
    // `DateUtils.getTaskWindowEnd`, and the `true` flag is passed to the DAO query unchanged.
    TaskDaoController syncDao = ((JobFlowDatabase) JobFlowDatabase.Companion.get(requireContext())).getSyncDao();
    // Nothing is observed until `initialize` has set the binder.
    if (this.pagedTaskList != null) {
      PagedTaskList current;
      current = this.pagedTaskList;
      if (current == null) {
        return;
      }
      current.observe(
          syncDao.observeTasksBetween(
              DateUtils.getPastWindowDate().atStartOfDay(
                  ZoneId.systemDefault()).toInstant(),
              DateUtils.getTaskWindowEnd(),
              true
          )
      );
    }
  }

  @Override
  public void onPause() {
    // flags the lifecycle callback as called, as the base implementation does
    super.onPause();
    TasksPresenter tasksPresenter = this.presenter;
    if (tasksPresenter != null) {
      tasksPresenter.detach();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The presenter is null here unless `initialize` has already run; the attach is then skipped,
    // and `onResume` attaches it again in any case.
    TasksPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // `attachToRoot` is false because the fragment manager adds the returned view to the container
    // itself.
    return layoutInflater.inflate(R.layout.fragment_completed_tasks, viewGroup, false);
  }

  @Override
  public void setupViews() {
    // Lookups go through the cache, which needs the root view from `onCreateView`; without a root
    // all three fields stay null and the steps below skip their work.
    this.cardView = (CardView) findViewCached(R.id.cardViewCompletedTasksHolder);
    this.recyclerView = (RecyclerView) findViewCached(R.id.recyclerViewCompletedQueue);
    this.emptyView = findViewCached(R.id.viewNoCompletedTasks);
    RecyclerView listView = this.recyclerView;
    if (listView != null) {
      TaskListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
        listView.setAdapter(listAdapter);
      } else {
        // The adapter must already exist from `initialize`; otherwise this throws.
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapterCompletedTasks");
        throw null;
      }
    }
    RecyclerView dividerTarget = this.recyclerView;
    if (dividerTarget != null) {
      // The divider is added only when the RecyclerView was found.
      AppCoroutineScope.ViewUtils.addDivider(dividerTarget, R.drawable.list_divider);
    }
  }
}
