/*
 * Shows the job task list: a RecyclerView of task summaries and a button that opens a sheet for
 * adding a task from a template. initialize connects a TaskSummaryListPresenter, the
 * TaskListAdapter and the activity-shared FindJobViewModel. Summary updates flow from LiveData
 * through the presenter into the adapter, row taps navigate to the task view, and delete taps open
 * a confirmation sheet. setupViews then attaches the adapter and button, and it throws if
 * initialize has not created the adapter. TaskListObserver keeps the templates field current, and
 * the add button reads it.
 */
package app.findjob.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.common.AppCoroutineScope;
import app.common.AppCoroutineScope.ViewUtils;
import app.ui.base.ViewContract;
import app.base.ui.BaseTaskFragment;
import app.findjob.FindJobViewModel;
import b.a.a.a.jobsearch.ui.TaskSummaryListObserver;
import b.a.a.a.jobsearch.ui.TaskSummaryListPresenter;
import app.ui.sheet.AddTaskBottomSheet;
import app.ui.sheet.DeleteTaskSheet;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate;
import nz.tordemex.jobflow.network.job.models.OnlineTaskSummary;

public final class TaskListFragment extends BaseTaskFragment implements ViewContract, AppCoroutineScope {
    /**
     * Maps a view id to its found View. It is created on the first lookup and cleared by onReady
     * when the view is destroyed.
     */
    public HashMap selfCache;
    public FindJobViewModel viewModelFind;
    public RecyclerView recyclerView;
    public Button addTaskButton;
    public TaskListAdapter adapter;
    /**
     * Holds the latest task templates from the view model. It starts as an empty list, so the add
     * sheet can open before any templates arrive.
     */
    public List<JobTaskTemplate> templates = kotlin.collections.EmptyList.INSTANCE;

    public static final int INITIAL_FLAG = 0;

    /**
     * Looks the id up in selfCache first, then falls back to findViewById on the fragment's root
     * and stores the result. It returns null when the fragment has no view yet, and then nothing
     * is cached.
     */
    public View findCachedView(int id) {
        if (this.selfCache == null) {
            final HashMap hashMap = new HashMap();
            this.selfCache = (HashMap) hashMap;
        }
        HashMap hashMap2 = this.selfCache;
        View view = (View) hashMap2.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            hashMap2.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched on this fragment, such as those started by the sheet listeners, run
        // on the context that ViewUtils.mainContext supplies.
        return ViewUtils.mainContext();
    }

    @Override // app.ui.base.ViewContract
    public void initialize() {
        // One presenter serves both the adapter, for binding and diffing, and the LiveData
        // observer below.
        final TaskSummaryListPresenter listPresenter = new TaskSummaryListPresenter(this);

        // Function reference to onDelete(View, OnlineTaskSummary), given to the adapter as its
        // delete callback; invoke carries out that behaviour inline.
        final class TaskDeleteAction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
            public TaskDeleteAction(TaskListFragment taskListFragment) {
                super(2, taskListFragment, TaskListFragment.class, "onDelete", "onDelete(Landroid/view/View;Lnz/tordemex/jobflow/network/job/models/OnlineTaskSummary;)V", 0);
            }

            @Override
            public Object invoke(Object v1, Object v2) {
                View view = (View) v1;
                OnlineTaskSummary summary = (OnlineTaskSummary) v2;
                Intrinsics.checkNotNullParameter(view, "p1");
                Intrinsics.checkNotNullParameter(summary, "p2");
                TaskListFragment fragment = (TaskListFragment) this.receiver;

                Long taskIdentity = summary.getId();
                // A summary without an id gets no delete sheet, because the sheet and its confirm
                // listener need an id.
                if (taskIdentity != null) {
                    long taskId = taskIdentity;
                    String taskName = summary.getName();
                    // A missing name is shown in the sheet as the fixed text "Un-named task".
                    if (taskName == null) taskName = "Un-named task";
                    // The confirm listener keeps the fragment and the tapped view, while the
                    // cancel listener only dismisses.
                    final DeleteTaskSheet bottomSheet = new DeleteTaskSheet(taskName, taskId,
                            R.string.delete_task_message, R.string.delete_task, R.string.delete_task,
                            new DeleteConfirmListener(fragment, view), new DeleteCancelListener());

                    // The sheet is shown in the child fragment manager under the tag
                    // BottomSheetDeleteTask.
                    fragment.showSheet(bottomSheet, fragment.getChildFragmentManager(), "BottomSheetDeleteTask");
                }

                return Unit.INSTANCE;
            }
        }

        this.adapter = new TaskListAdapter(listPresenter, new TaskDeleteAction(this));

        final TaskListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // From here on, each list the presenter reports goes to adapter.submitList, which diffs it
        // against the list already shown.
        listPresenter.listChangedListener = new SubmitListCallback(adapter);

        final FindJobViewModel viewModelFind = this.viewModelFind;
        if (viewModelFind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFind");
            throw null;
        }

        LiveData taskSummaries = viewModelFind.taskSummaries;
        Intrinsics.checkNotNullParameter(taskSummaries, "data");
        // Drop observers left from a previous view before observing again
        if (taskSummaries.hasObservers()) {
            // Only observers registered under the presenter's lifecycleOwner are removed;
            // observers of other owners stay in place.
            taskSummaries.removeObservers(listPresenter.lifecycleOwner);
        }
        // A TaskSummaryListObserver built on the presenter handles each emitted summary list.
        taskSummaries.observe(listPresenter.lifecycleOwner, new TaskSummaryListObserver<>(listPresenter));

        // Function reference to selectTask(OnlineTaskSummary), installed as the presenter's item
        // click handler; invoke navigates to the task view.
        final class TaskSelectAction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
            public TaskSelectAction(TaskListFragment taskListFragment) {
                super(1, taskListFragment, TaskListFragment.class, "selectTask", "selectTask(Lnz/tordemex/jobflow/network/job/models/OnlineTaskSummary;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                OnlineTaskSummary p1 = (OnlineTaskSummary) value;
                Intrinsics.checkNotNullParameter(p1, "p1");
                TaskListFragment fragment = (TaskListFragment) this.receiver;
                // The id travels as a string, so id 42 becomes "42" and a null id becomes "null".
                String templateKey = String.valueOf(p1.getId());
                HashMap destinationArgs = new HashMap();
                destinationArgs.put("taskId", templateKey);
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                NavController ormDataNavElement = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(ormDataNavElement, "NavHostFragment.findNavController(this)");
                Bundle argBundle = new Bundle();
                // The key was put just above, so this check always passes and the bundle always
                // carries taskId.
                if (destinationArgs.containsKey("taskId")) {
                    String str = (String) destinationArgs.get("taskId");
                    argBundle.putString("taskId", str);
                }
                int populateNavElement = R.id.viewJobTask;
                // Navigates to the viewJobTask destination with no NavOptions.
                ormDataNavElement.navigate(populateNavElement, argBundle, null);
                return Unit.INSTANCE;
            }
        }

        listPresenter.itemClickListener = new TaskSelectAction(this);

        final FindJobViewModel viewModelFind2 = this.viewModelFind;
        if (viewModelFind2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFind");
            throw null;
        }

        LiveData templateLiveData = viewModelFind2.taskTemplates;
        Intrinsics.checkNotNullParameter(templateLiveData, "templateLiveData");
        // Templates are observed with the fragment itself as the owner, and TaskListObserver
        // copies each emission into the templates field.
        templateLiveData.observe(this, new TaskListObserver<>(this));
    }

    @Override
    public void onReady() {
        // Clears the cached views so that findCachedView does not return views from a destroyed
        // layout; onDestroyView calls this method.
        HashMap hashMap = this.selfCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.string.task_time_actions;
    }

    @Override
    public void onCreate(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The view model is scoped to the activity, so fragments of the same activity share
            // one FindJobViewModel. It is set before super.onCreate runs. With no activity it
            // stays null, and initialize then throws.
            ViewModel model = new ViewModelProvider(activity).get(FindJobViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(activi\u2026JobViewModel::class.java)");
            viewModelFind = (FindJobViewModel) model;
        }
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_job_task_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has handled the view's destruction.
        onReady();
    }

    @Override
    public void setupViews() {

        // A missing list view fails the not-null check here.
        final RecyclerView list = (RecyclerView) findCachedView(R.id.recyclerViewJobTaskList);
        Intrinsics.checkNotNullExpressionValue(list, "recyclerViewJobTaskList");
        this.recyclerView = list;

        final TaskListAdapter adapter = this.adapter;

        if (adapter != null) {
            // Attaches the adapter built in initialize; a null adapter ends in the exception at
            // the bottom.
            list.setAdapter(adapter);

            final RecyclerView listView = this.recyclerView;
            if (listView != null) {
                final int listDivider = R.drawable.list_divider;
                ViewUtils.addDivider(listView, listDivider);

                // The button is looked up through the cache. If it is absent, no click handler is
                // set and no exception is thrown.
                this.addTaskButton = (Button) findCachedView(R.id.buttonJobAddTask);

                final Button addTaskButton = this.addTaskButton;
                if (addTaskButton != null) {
                    addTaskButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // The templates field is read at click time, so the sheet gets
                            // whatever TaskListObserver stored last, or the empty list if nothing
                            // has arrived yet.
                            final List<JobTaskTemplate> tasks = templates;

                            final AddTaskConfirmListener confirmListener = new AddTaskConfirmListener(TaskListFragment.this);
                            final AddTaskCancelListener cancelListener = new AddTaskCancelListener();

                            Intrinsics.checkNotNullParameter(tasks, "templates");

                            final AddTaskBottomSheet sheet = new AddTaskBottomSheet();

                            sheet.templates = tasks;
                            sheet.onOkay = confirmListener;
                            sheet.onCancel = cancelListener;

                            // The sheet is shown in the child fragment manager under the tag
                            // BottomSheetAddTask.
                            showSheet(sheet, getChildFragmentManager(), "BottomSheetAddTask");
                        }
                    });
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
