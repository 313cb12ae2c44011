/*
 * Shows the load weights of one task in a paged list and lets the user add or edit them through a
 * bottom sheet. initialize builds the presenter and wires a WeightAdapter to callbacks that submit
 * pages to the LoadWeightAdapter, toggle the empty view and open the sheet on item taps.
 * setupViews then finds views through an id cache and attaches that adapter and the button
 * listeners, so it needs initialize to have run first. Each resume attaches the presenter and
 * hands the controller the LiveData for the task's UUID, and each pause detaches it.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.common.AppCoroutineScope;
import app.common.AppCoroutineScope.ViewUtils;
import app.core.callbacks.SyncScheduler;
import app.dao.LoadWeightRepository;
import app.cache.sync.SyncActionDaoController;
import app.ui.base.BaseFragment;
import app.ui.base.ValueSink;
import app.ui.loadweight.contract.LoadWeightListPresenter;
import app.ui.loadweight.contract.LoadWeightPresenter;
import app.ui.loadweight.contract.LoadWeightView;
import app.task.cartage.LoadWeightAdapter;
import app.task.cartage.LoadWeightSaveTask;
import app.task.cartage.TaskCartageFragmentArgs;
import app.task.weights.TaskCartagePresenter;
import app.task.weights.WeightAdapter;
import app.ui.sheet.LoadWeightSheet;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.LoadWeight;

/**
 * Fragment for the cartage list view.
 */
public final class TaskCartageFragment extends BaseFragment implements LoadWeightView, AppCoroutineScope {

    /** Fragment arguments */
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TaskCartageFragmentArgs.class),
            new ArgumentsProvider(this));
    /** The cartage list view */
    public RecyclerView recyclerView;
    /** The view to display when there are no entries */
    public View emptyView;
    /** Button to add the cartage */
    public Button addEntryButton;
    /** Button to close the screen */
    public Button cancelButton;
    /** The controller for the view */
    public LoadWeightListPresenter controller;
    /** Presenter for the cartage */
    public LoadWeightPresenter presenter;
    /** The list adapter */
    public LoadWeightAdapter adapter;
    /** Hashmap for caching views */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only after initialize; if initialize has not run yet, the attach is
        // skipped here and happens again in onResume.
        if (this.presenter != null) {
            this.presenter.attach(this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_cartage, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on every resume pairs with the detach in onPause, so the view is attached only
        // while the fragment is resumed.
        if (this.presenter != null) {
            this.presenter.attach(this);
        }
        LiveData cartagePageList = null;
        if (this.presenter != null) {
            // The UUID comes from the navigation arguments on each resume; UUID.fromString throws
            // IllegalArgumentException for a malformed string.
            final UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
            cartagePageList = this.presenter.observeLoadWeights(taskUuid);
        }

        // Both come from initialize; if either is missing, nothing is observed.
        if (cartagePageList != null && this.controller != null) {
            this.controller.observe(cartagePageList);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) {
            // Releases the view until the next onResume attaches it again.
            this.presenter.detach();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes lookups after the view is recreated search the new view tree
        // instead of returning views from the old one.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Kept from the view cache of the Kotlin original; nothing calls it.
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public void onItemClicked(final LoadWeight entry) {
        // Receives the load weight the sheet produces; a null result is ignored and nothing is
        // saved.
        final ValueSink sink = new SaveLoadListener() {
            @Override
            public void accept(final Object o) {
                final LoadWeight loadWeight = (LoadWeight) o;
                if (loadWeight != null) {
                    // The save runs as a coroutine in this fragment's scope, using the context
                    // from getCoroutineContext. LoadWeightSaveTask is given this listener, whose
                    // outerFragment leads back to the fragment and its presenter.
                    kotlinx.coroutines.BuildersKt.launch(TaskCartageFragment.this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadWeightSaveTask(this, loadWeight, null));
                }

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {

            }
        };

        final LoadWeightSheet sheet;
        // A non-null entry, as from an item tap, opens the sheet on that entry; null, as from the
        // add button, opens it with no entry.
        if (entry != null) {
            final UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
            sheet = new LoadWeightSheet(entry, taskUuid, sink, null, 8);
        } else {
            final UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
            sheet = new LoadWeightSheet(null, taskUuid, sink, null, 8);
        }

        // The sheet is shown through the child fragment manager under a fixed tag.
        this.showSheet(sheet, this.getChildFragmentManager(), "BottomSheetCartage");
    }

    /**
     * Looks up a view by id at most once while the found view stays cached. The first call creates
     * the map; for example, the first request for R.id.buttonCancel searches the view tree and
     * stores the button, and the second returns the stored one. When getView is null it returns
     * null without caching, and an id not found is stored as null, so it is searched again next
     * time.
     */
    public View findCachedView(final int viewId) {
        View cachedView;
        if (this._$_findViewCache != null) {
            // The int id is boxed to an Integer to serve as the map key.
            cachedView = (View) this._$_findViewCache.get(viewId);
        } else {
            this._$_findViewCache = new HashMap();
            cachedView = null;
        }

        View result;
        if (cachedView != null) {
            result = cachedView;
        } else {
            result = this.getView();
            if (result == null) {
                return null;
            }
            result = result.findViewById(viewId);

            this._$_findViewCache.put(viewId, result);
        }

        return result;
    }

    @Override
    public void setupViews() {
        // The casts assume the layout's views have these types; an id that is not found gives
        // null, and the checks below skip it.
        this.recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewCartage);
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.adapter);
        }

        if (this.recyclerView != null) {
            ViewUtils.addDivider(this.recyclerView, R.drawable.list_divider);
        }

        this.addEntryButton = (Button) this.findCachedView(R.id.buttonAddNewEntry);
        if (this.addEntryButton != null) {
            // Code 0 opens an empty sheet through onItemClicked(null).
            this.addEntryButton.setOnClickListener(new ClickHandler(0, this));
        }

        this.cancelButton = (Button) this.findCachedView(R.id.buttonCancel);
        if (this.cancelButton != null) {
            // Code 1 calls onBackPressed on the hosting activity.
            this.cancelButton.setOnClickListener(new ClickHandler(1, this));
        }

        // VisibilityToggle reads recyclerView and emptyView from these fields, so it can only show
        // or hide them once they are found here.
        this.emptyView = this.findCachedView(R.id.viewNoLoads);
    }

    @Override
    public void initialize() {
        // Builds the presenter from the app database and WorkManager, which needs an attached
        // context.
        this.presenter = this.createPresenter();

        final WeightAdapter adapter = new WeightAdapter(this);
        this.adapter = new LoadWeightAdapter(adapter);
        final LoadWeightAdapter listAdapter = this.adapter;
        // Each paged list the WeightAdapter hands to this callback goes to the list adapter's
        // submitList.
        adapter.dataCallback = new ListSubmitter(listAdapter);
        // Mode 0 handles the empty case and mode 1 the first load, each flipping the list and the
        // empty view.
        adapter.emptyCallback = new VisibilityToggle(0, this);
        adapter.firstLoadCallback = new VisibilityToggle(1, this);
        // Tapping an item opens the sheet to edit that load weight.
        adapter.itemListener = (Function1<LoadWeight, Unit>) loadWeight -> {
            this.onItemClicked(loadWeight);
            return Unit.INSTANCE;
        };
        // The same WeightAdapter object serves as the controller that onResume gives the LiveData
        // to; the cast throws ClassCastException if it does not implement LoadWeightListPresenter.
        this.controller = (LoadWeightListPresenter) adapter;
    }

    private LoadWeightPresenter createPresenter() {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        final JobFlowDatabase db = (JobFlowDatabase) JobFlowDatabase.Companion.getInstance(this.requireContext());
        final LoadWeightRepository dao = db.getTimeDao();
        final SyncActionDaoController daoController = db.getCounterDao();
        final WorkManager workManager = WorkManager.getInstance(this.requireContext());
        final SyncScheduler scheduler = new SyncScheduler(workManager);
        // TaskCartagePresenter receives the load weight DAO, the sync-action controller and the
        // scheduler.
        return new TaskCartagePresenter(dao, daoController, scheduler);
    }

    /** Getter for the fragment arguments. */
    public final TaskCartageFragmentArgs getArgs() {
        // NavArgsLazy builds the arguments on first access and then reuses them; the
        // ArgumentsProvider makes this throw when the fragment has no arguments.
        return (TaskCartageFragmentArgs) this.argsLazy.getValue();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched from onItemClicked run with this context.
        return ViewUtils.defaultCoroutineContext();
    }

    @Override
    public int getLayoutResId() {
        return R.string.cartage_title;
    }

    /** The presenter, as the save task reaches it. */
    public final LoadWeightPresenter getLoadWeightPresenter() {
        return this.presenter;
    }

    /** The sheet's result listener, which hands its load weight to a save task on this screen. */
    public abstract class SaveLoadListener implements ValueSink {
        /**
         * Lets code that holds only the listener, such as the save task, reach this fragment.
         */
        public final TaskCartageFragment outerFragment = TaskCartageFragment.this;
    }
}
