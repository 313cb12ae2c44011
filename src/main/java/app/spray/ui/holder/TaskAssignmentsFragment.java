/*
 * Shows a task's assignments as five card-wrapped lists: resources, products, sprays, materials
 * and job properties. initialize picks a presenter by readOnly and builds a binder for each list.
 * The binder's first-load callback shows the list's card, its empty callback hides it, and its
 * data callback submits rows to a RecyclerView adapter. setupViews later puts those adapters on
 * the RecyclerViews. onResume attaches the presenter, fetches LiveData keyed by task UUID or job
 * id and hands it to the binders, and onPause removes the task-title observer and detaches. Views
 * are found through a per-fragment id cache that is cleared when the view hierarchy is destroyed.
 */
package app.spray.ui.holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseTaskFragment;
import app.common.AppCoroutineScope;
import app.base.mvp.PagedBinder;
import app.dao.JobPropertyRepository;
import app.dao.ProductDaoController;
import app.dao.ResourceRepository;
import app.dao.SprayDaoController;
import app.dao.TaskDaoController;
import app.dao.user.UserDaoController;
import app.spray.contract.model.SprayTool;
import app.spray.contract2.ProductPresenter;
import app.spray.contract2.ResourcePresenter;
import app.spray.contract2.SprayTaskPresenter;
import app.spray.contract2.SprayTaskView;
import app.spray.contract2.SprayToolListPresenter;
import app.spray.contract2.JobPropertyPresenter;
import app.spray.presenter.DbSprayTaskPresenter;
import app.spray.presenter.EstimateListController;
import app.spray.presenter.JobPropertyAdapter;
import app.spray.presenter.ProductAdapter;
import app.spray.presenter.ResourceListBinder;
import app.spray.presenter.TaskToolsActionPresenter;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.HashMap;
import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.InflatedProduct;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.Task;

// spray module
public final class TaskAssignmentsFragment extends BaseTaskFragment implements SprayTaskView, AppCoroutineScope {

    /**
     * Maps view ids, boxed as Integer keys, to views found in the current hierarchy. The map is
     * created on the first lookup and emptied by onReady.
     */
    public HashMap viewCache;

    // Looks a view up by id once and keeps it until the cache is cleared.
    public View findCachedView(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing entry and an entry stored as null both read as null here, so an id that
        // findViewById could not resolve is searched again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            // Before onCreateView, or once the view is destroyed, there is no hierarchy. Null is
            // returned and nothing is cached, so a later call retries.
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
    @Override
    public int getLayoutResId() {
        return R.string.tools_title;
    }

    /**
     * Makes the no-assigned-resources view visible (0 is View.VISIBLE). It does nothing until
     * setupViews has found that view.
     */
    @Override
    public void showEmpty() {
        final View listEmpty = this.noAssignedResourcesView;
        if (listEmpty != null) {
            listEmpty.setVisibility(0);
        }
    }

    /**
     * Hides only the resource card (8 is View.GONE); the other cards and the empty view keep their
     * state.
     */
    @Override
    public void showLoading() {
        final CardView resourceCard = this.resourceCard;
        if (resourceCard != null) {
            resourceCard.setVisibility(8);
        }
    }

    /**
     * Counterpart of showEmpty: sets the no-assigned-resources view to View.GONE, again skipping
     * it while the view is not yet found.
     */
    @Override
    public void showContent() {
        final View listEmpty = this.noAssignedResourcesView;
        if (listEmpty != null) {
            listEmpty.setVisibility(8);
        }
    }

    /**
     * Coroutines launched through this fragment as an AppCoroutineScope run on the default context
     * from AppCoroutineScope.ViewUtils.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultCoroutineContext();
    }

    /**
     * Chooses the presenter built in initialize and, in onResume, whether resources, the task
     * title and sprays are loaded. It is final, so the constructor fixes it for each instance.
     */
    public final boolean readOnly;
    /**
     * setupViews fills these cards and the lists below from the inflated layout. The show and hide
     * callbacks made in initialize switch the cards on and off.
     */
    public CardView resourceCard;
    public CardView productCard;
    public CardView sprayCard;
    public CardView materialCard;
    public CardView propertiesCard;
    public RecyclerView resourceRecyclerView;
    public RecyclerView productRecyclerView;
    public RecyclerView sprayRecyclerView;
    public RecyclerView materialRecyclerView;
    public RecyclerView jobPropertyRecyclerView;
    /**
     * Adapters are created in initialize, before the views exist. Each one receives rows through
     * its binder's data callback.
     */
    public ResourceListAdapter resourceAdapter;
    public ProductListAdapter productAdapter;
    public SprayListAdapter sprayAdapter;
    public ProductListAdapter materialAdapter;
    public JobPropertyListAdapter jobPropertyAdapter;
    /**
     * Each is the binder object also passed to the matching adapter's constructor. It is stored
     * under its presenter interface so onResume can hand it LiveData to observe.
     */
    public ResourcePresenter resourceCallbacks;
    public ProductPresenter productCallbacks;
    public SprayToolListPresenter sprayCallbacks;
    public ProductPresenter materialCallbacks;
    public JobPropertyPresenter jobPropertyCallbacks;
    /**
     * Set once in initialize and null until then, which is why every use of it is null-checked.
     */
    public SprayTaskPresenter assignmentPresenter;
    public View noAssignedResourcesView;
    public TextView sprayTitleView;
    /**
     * The task LiveData currently observed for the spray title. It is kept so onPause can remove
     * this fragment's observers from it, and it is null while no observer is registered.
     */
    private LiveData<InflatedTask> observedTask;

    /**
     * Builds the presenter and all five binder and adapter pairs without touching any view, so it
     * can run before the view exists. setupViews relies on the adapters made here, and onCreate
     * attaches the presenter only if this has already run.
     */
    @Override
    public void initialize() {
        final JobFlowDatabase database = JobFlowDatabase.Companion.get(this.requireContext());
        // Read-only mode uses TaskToolsActionPresenter over three DAOs. Otherwise
        // DbSprayTaskPresenter gets five data sources, including the job property repository.
        this.assignmentPresenter = (this.readOnly ? (SprayTaskPresenter) new TaskToolsActionPresenter((UserDaoController)database.getCoordinateDao(), (SprayDaoController)database.getBillingDao(), (TaskDaoController)database.getSyncDao()) : (SprayTaskPresenter) new DbSprayTaskPresenter((ResourceRepository)database.getInvoiceDao(), (ProductDaoController)database.getJobDao(), (SprayDaoController)database.getBillingDao(), (JobPropertyRepository)database.jobPropertyRepository.getValue(), (TaskDaoController)database.getSyncDao()));
        // Every list follows the same pattern: a binder tied to this fragment, a list adapter
        // wrapping it, show and hide callbacks fired by the binder, and a data callback that
        // submits each new list to the adapter.
        final ResourceListBinder resourceListBinder = new ResourceListBinder((app.base.ui.BaseTaskFragment)this);
        this.resourceAdapter = new ResourceListAdapter((ResourceListBinder)resourceListBinder);
        // A Kotlin function reference bound to this fragment; the name and signature passed to
        // super only label it, and invoke holds the work. On the binder's first load it makes the
        // resource card and list visible, records that with the presenter, then asks the presenter
        // to refresh the empty state.
        final class ShowResourcesCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.resourceCard;
                if (card != null) {
                    card.setVisibility(0);
                }
                final ViewGroup recyclerView = fragment.resourceRecyclerView;
                // resourceRecyclerView is not null-checked like the card, so this callback must
                // not fire before setupViews has set it. Only the resource list toggles its
                // RecyclerView as well as its card.
                recyclerView.setVisibility(0);
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setResourcesVisible(true);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public ShowResourcesCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "showAssignedResourcesRecyclerView", "showAssignedResourcesRecyclerView()V", 0);
            }
        }
        resourceListBinder.firstLoadCallback = new ShowResourcesCallback(this);
        // Mirrors the show callback for an empty result: hides the card and list (GONE), clears
        // the presenter's resource flag and refreshes the empty state.
        final class HideResourcesCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.resourceCard;
                if (card != null) {
                    card.setVisibility(8);
                }
                final ViewGroup recyclerView = fragment.resourceRecyclerView;
                // This has the same precondition as the show callback: setupViews must already
                // have set the list.
                recyclerView.setVisibility(8);
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setResourcesVisible(false);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public HideResourcesCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "hideAssignedResourcesRecyclerView", "hideAssignedResourcesRecyclerView()V", 0);
            }
        }
        resourceListBinder.emptyCallback = new HideResourcesCallback(this);
        // Each page list the binder receives goes straight to the adapter's submitList.
        resourceListBinder.dataCallback = new ResourceListSubmitter(this.resourceAdapter);
        this.resourceCallbacks = (ResourcePresenter)resourceListBinder;
        final ProductAdapter productAdapter = new ProductAdapter((app.base.ui.BaseTaskFragment)this);
        this.productAdapter = new ProductListAdapter((ProductAdapter)productAdapter);
        // The same show pattern for products, but only the card changes visibility; the product
        // RecyclerView itself is left as it is.
        final class ShowProductsCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.productCard;
                if (card != null) {
                    card.setVisibility(0);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setProductsVisible(true);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public ShowProductsCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "showAssignedProductsRecyclerView", "showAssignedProductsRecyclerView()V", 0);
            }
        }
        productAdapter.firstLoadCallback = new ShowProductsCallback(this);
        // Hides the product card and clears the presenter's product flag when the product list is
        // empty.
        final class HideProductsCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.productCard;
                if (card != null) {
                    card.setVisibility(8);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setProductsVisible(false);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public HideProductsCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "hideAssignedProductsRecyclerView", "hideAssignedProductsRecyclerView()V", 0);
            }
        }
        productAdapter.emptyCallback = new HideProductsCallback(this);
        productAdapter.dataCallback = new ProductListSubmitter(this.productAdapter);
        this.productCallbacks = (ProductPresenter)productAdapter;
        // Sprays use a controller configured through setters rather than fields. Its data arrives
        // as a plain List rather than a PagedList, hence SprayListSubmitter.
        final EstimateListController estimateListController = new EstimateListController((app.base.ui.BaseTaskFragment)this);
        this.sprayAdapter = new SprayListAdapter((EstimateListController)estimateListController);
        // On the controller's first load, shows the spray card and sets the presenter's spray
        // flag.
        final class ShowSpraysCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.sprayCard;
                if (card != null) {
                    card.setVisibility(0);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setSpraysVisible(true);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public ShowSpraysCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "showAssignedSpraysRecyclerView", "showAssignedSpraysRecyclerView()V", 0);
            }
        }
        estimateListController.setOnFirstLoad(new ShowSpraysCallback(this));
        // Hides the spray card and clears the presenter's spray flag.
        final class HideSpraysCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.sprayCard;
                if (card != null) {
                    card.setVisibility(8);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setSpraysVisible(false);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public HideSpraysCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "hideAssignedSpraysRecyclerView", "hideAssignedSpraysRecyclerView()V", 0);
            }
        }
        // The controller's onEmpty is the one that hides the spray card, under another name than the other binders,
        // which use emptyCallback.
        estimateListController.setOnEmpty(new HideSpraysCallback(this));
        estimateListController.setOnDataChanged(new SprayListSubmitter(this.sprayAdapter));
        this.sprayCallbacks = (SprayToolListPresenter)estimateListController;
        // Materials reuse the product binder and adapter classes, but as separate instances with
        // their own card and presenter flag. Products and materials therefore appear and disappear
        // independently.
        final ProductAdapter materialAdapter = new ProductAdapter((app.base.ui.BaseTaskFragment)this);
        this.materialAdapter = new ProductListAdapter((ProductAdapter)materialAdapter);
        // On the first material load, shows the material card and sets the material flag.
        final class ShowMaterialsCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.materialCard;
                if (card != null) {
                    card.setVisibility(0);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setMaterialsVisible(true);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public ShowMaterialsCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "showAssignedMaterialsRecyclerView", "showAssignedMaterialsRecyclerView()V", 0);
            }
        }
        materialAdapter.firstLoadCallback = new ShowMaterialsCallback(this);
        // When the material list is empty, hides the material card and clears the material flag.
        final class HideMaterialsCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.materialCard;
                if (card != null) {
                    card.setVisibility(8);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setMaterialsVisible(false);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public HideMaterialsCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "hideAssignedMaterialsRecyclerView", "hideAssignedMaterialsRecyclerView()V", 0);
            }
        }
        materialAdapter.emptyCallback = new HideMaterialsCallback(this);
        // MaterialListSubmitter submits to this materials adapter, not to the product one.
        materialAdapter.dataCallback = new MaterialListSubmitter(this.materialAdapter);
        this.materialCallbacks = (ProductPresenter)materialAdapter;
        // Job properties finish the sequence with the same pattern, driving propertiesCard and the
        // presenter's job-property flag.
        final JobPropertyAdapter jobPropertyAdapter = new JobPropertyAdapter((app.base.ui.BaseTaskFragment)this);
        this.jobPropertyAdapter = new JobPropertyListAdapter((JobPropertyAdapter)jobPropertyAdapter);
        // On the first job-property load, shows the properties card and sets the job-property
        // flag.
        final class ShowJobPropertiesCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.propertiesCard;
                if (card != null) {
                    card.setVisibility(0);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setJobPropertiesVisible(true);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public ShowJobPropertiesCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "showAssignedJobPropertiesRecyclerView",
                        "showAssignedJobPropertiesRecyclerView()V", 0);
            }
        }
        jobPropertyAdapter.firstLoadCallback = new ShowJobPropertiesCallback(this);
        // When there are no job properties, hides the properties card and clears that flag.
        final class HideJobPropertiesCallback extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                final TaskAssignmentsFragment fragment = (TaskAssignmentsFragment) this.receiver;
                final FrameLayout card = fragment.propertiesCard;
                if (card != null) {
                    card.setVisibility(8);
                }
                final SprayTaskPresenter presenter = fragment.assignmentPresenter;
                if (presenter != null) {
                    presenter.setJobPropertiesVisible(false);
                }
                final SprayTaskPresenter presenter2 = fragment.assignmentPresenter;
                if (presenter2 != null) {
                    presenter2.updateEmptyState();
                }
                return Unit.INSTANCE;
            }

            public HideJobPropertiesCallback(final TaskAssignmentsFragment fragment) {
                super(0, fragment, TaskAssignmentsFragment.class, "hideAssignedJobPropertiesRecyclerView",
                        "hideAssignedJobPropertiesRecyclerView()V", 0);
            }
        }
        jobPropertyAdapter.emptyCallback = new HideJobPropertiesCallback(this);
        jobPropertyAdapter.dataCallback = new JobPropertyListSubmitter(this.jobPropertyAdapter);
        this.jobPropertyCallbacks = (JobPropertyPresenter)jobPropertyAdapter;
    }

    /**
     * Attaches the presenter as soon as the fragment is created. If initialize has not run yet,
     * the presenter is null and attaching waits for onResume.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SprayTaskPresenter assignmentPresenter = this.assignmentPresenter;
        if (assignmentPresenter != null) {
            assignmentPresenter.attach((SprayTaskView)this);
        }
    }

    /**
     * Inflates the tools layout without attaching it, since the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_tools, container, false);
    }

    /**
     * Clears the view cache once the hierarchy is gone, so the next onCreateView does not get
     * views from the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onReady();
    }

    /**
     * Empties the id cache but keeps the map for reuse; after clearing, findCachedView searches
     * the current view again.
     */
    @Override
    public void onReady() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Finds the five cards. For each list it then stores the RecyclerView, sets the adapter from
     * initialize and adds a divider, and finally it finds the empty view and the spray title.
     * Every list id must resolve in the current layout: findCachedView returns null otherwise, and
     * setAdapter on null throws.
     */
    @Override
    public void setupViews() {
        this.resourceCard = (CardView)this.findCachedView(R.id.cardViewResourceAssignments);
        this.productCard = (CardView)this.findCachedView(R.id.cardViewProductAssignments);
        this.sprayCard = (CardView)this.findCachedView(R.id.cardViewSprayAssignments);
        this.materialCard = (CardView)this.findCachedView(R.id.cardViewMaterialAssignments);
        this.propertiesCard = (CardView)this.findCachedView(R.id.cardViewProperties);
        final RecyclerView resourceRecyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewTaskResources);

        this.resourceRecyclerView = resourceRecyclerView;
        resourceRecyclerView.setAdapter(this.resourceAdapter);
        final RecyclerView resourceRecyclerView2 = this.resourceRecyclerView;
        AppCoroutineScope.ViewUtils.addDivider(resourceRecyclerView2, R.drawable.list_divider);
        final RecyclerView productRecyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewTaskProducts);

        this.productRecyclerView = productRecyclerView;
        final RecyclerView productRecyclerView2 = this.productRecyclerView;
        productRecyclerView2.setAdapter(this.productAdapter);
        final RecyclerView productRecyclerView3 = this.productRecyclerView;
        AppCoroutineScope.ViewUtils.addDivider(productRecyclerView3, R.drawable.list_divider);
        final RecyclerView sprayRecyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewTaskSprays);
        this.sprayRecyclerView = sprayRecyclerView;
        final RecyclerView sprayRecyclerView2 = this.sprayRecyclerView;
        sprayRecyclerView2.setAdapter(this.sprayAdapter);
        final RecyclerView sprayRecyclerView3 = this.sprayRecyclerView;
        AppCoroutineScope.ViewUtils.addDivider(sprayRecyclerView3, R.drawable.list_divider);
        final RecyclerView materialRecyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewTaskMaterials);
        this.materialRecyclerView = materialRecyclerView;
        final RecyclerView materialRecyclerView2 = this.materialRecyclerView;
        materialRecyclerView2.setAdapter(this.materialAdapter);
        final RecyclerView materialRecyclerView3 = this.materialRecyclerView;
        AppCoroutineScope.ViewUtils.addDivider(materialRecyclerView3, R.drawable.list_divider);
        final RecyclerView jobPropertyRecyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewJobProperties);
        this.jobPropertyRecyclerView = jobPropertyRecyclerView;
        final RecyclerView jobPropertyRecyclerView2 = this.jobPropertyRecyclerView;
        jobPropertyRecyclerView2.setAdapter(this.jobPropertyAdapter);
        final RecyclerView jobPropertyRecyclerView3 = this.jobPropertyRecyclerView;
        AppCoroutineScope.ViewUtils.addDivider(jobPropertyRecyclerView3, R.drawable.list_divider);
        // Looked up last. showEmpty, showContent and the title observer each check these for null.
        this.noAssignedResourcesView = this.findCachedView(R.id.viewNoAssignedResources);
        this.sprayTitleView = (TextView)this.findCachedView(R.id.textViewAssignedSpraysTitle);
    }

    /**
     * Removes this fragment's observers from the task LiveData and forgets it, so the next
     * onResume can register a fresh observer without stacking them. It then detaches the
     * presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.observedTask != null) {
            this.observedTask.removeObservers(this);
            this.observedTask = null;
        }
        final SprayTaskPresenter assignmentPresenter = this.assignmentPresenter;
        if (assignmentPresenter != null) {
            assignmentPresenter.detach();
        }
    }

    /**
     * Re-attaches the presenter after onPause's detach, then wires LiveData into the binders.
     * Resources are keyed by task UUID; products, materials and job properties are keyed by job id
     * in every mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        final SprayTaskPresenter assignmentPresenter = this.assignmentPresenter;
        if (assignmentPresenter != null) {
            assignmentPresenter.attach((SprayTaskView)this);
        }
        LiveData<List<SprayTool>> sprayLiveData = null;
        LiveData<PagedList<Resource>> resources;
        // Resources belong to a task, so read-only mode never requests them.
        if (!this.readOnly) {
            final SprayTaskPresenter assignmentPresenter2 = this.assignmentPresenter;
            if (assignmentPresenter2 != null) {

                resources = assignmentPresenter2.getResources(this.getTaskUuid());
            }
            else {
                resources = null;
            }
            if (resources != null) {
                final PagedBinder resourceCallbacks = this.resourceCallbacks;
                if (resourceCallbacks != null) {
                    // The binder observes this LiveData. Its first load or empty result then fires
                    // the show or hide callback set in initialize.
                    resourceCallbacks.observe(resources);
                }
            }
        }
        final SprayTaskPresenter assignmentPresenter3 = this.assignmentPresenter;
        LiveData<PagedList<InflatedProduct>> products;
        if (assignmentPresenter3 != null) {
            final SprayTaskPresenter sprayTaskPresenter = assignmentPresenter3;
            final String jobId = this.getJobId();
            // A null job id is passed as "" so the query still runs; the same substitution is used
            // for materials and job properties below.
            products = sprayTaskPresenter.getProducts((jobId != null) ? jobId : "");
        }
        else {
            products = null;
        }
        if (products != null) {
            final PagedBinder productCallbacks = this.productCallbacks;
            if (productCallbacks != null) {
                productCallbacks.observe(products);
            }
        }
        final SprayTaskPresenter assignmentPresenter4 = this.assignmentPresenter;

        LiveData<PagedList<InflatedProduct>> materials;
        if (assignmentPresenter4 != null) {
            final SprayTaskPresenter sprayTaskPresenter2 = assignmentPresenter4;
            final String jobId2 = this.getJobId();
            materials = sprayTaskPresenter2.getMaterials((jobId2 != null) ? jobId2 : "");
        }
        else {
            materials = null;
        }
        if (materials != null) {
            final PagedBinder materialCallbacks = this.materialCallbacks;
            if (materialCallbacks != null) {
                materialCallbacks.observe(materials);
            }
        }
        final SprayTaskPresenter assignmentPresenter5 = this.assignmentPresenter;
        LiveData<PagedList<JobProperty>> jobProperties;
        if (assignmentPresenter5 != null) {
            final SprayTaskPresenter sprayTaskPresenter3 = assignmentPresenter5;
            final String jobId3 = this.getJobId();
            jobProperties = sprayTaskPresenter3.getJobProperties((jobId3 != null) ? jobId3 : "");
        }
        else {
            jobProperties = null;
        }
        if (jobProperties != null) {
            final PagedBinder jobPropertyCallbacks = this.jobPropertyCallbacks;
            if (jobPropertyCallbacks != null) {
                jobPropertyCallbacks.observe(jobProperties);
            }
        }
        // A job's tab is read-only and has no task, so the task's title and sprays are left out.
        if (this.readOnly) {
            return;
        }
        // Read-only mode never gets here, so observedTask stays null and onPause has nothing to
        // remove.
        final SprayTaskPresenter assignmentPresenter6 = this.assignmentPresenter;
        final LiveData<InflatedTask> task = (assignmentPresenter6 != null) ? assignmentPresenter6.getTask(this.getTaskUuid()) : null;
        if (task != null) {
            // The observer is tied to this fragment's lifecycle, so it stops when the fragment is
            // destroyed.
            // onPause removes it before the next resume adds another.
            this.observedTask = task;
            task.observe(this, new Observer<InflatedTask>() {
                @Override
                public void onChanged(final InflatedTask inflatedTask) {
                    Task taskModel;
                    String cardType;
                    // A null InflatedTask, task or card type anywhere in the chain gives an empty
                    // card type, so the title is still formatted, with "" as its argument.
                    if (inflatedTask == null || (taskModel = inflatedTask.getTask()) == null || (cardType = taskModel.getCardType()) == null) {
                        cardType = "";
                    }
                    final TextView titleView = TaskAssignmentsFragment.this.sprayTitleView;
                    if (titleView != null) {
                        // The title is updated only once setupViews has found the title view.
                        titleView.setText(TaskAssignmentsFragment.this.getString(R.string.spray_recommendations, cardType));
                    }
                }
            });
        }
        final SprayTaskPresenter assignmentPresenter7 = this.assignmentPresenter;
        if (assignmentPresenter7 != null) {
            // Sprays are keyed by task UUID, like the resources and the task.
            final LiveData sprays = assignmentPresenter7.getSprays(this.getTaskUuid());
            if (sprays != null) {
                // Transformations.map applies SprayGroupFunction on the main thread to each value
                // the spray LiveData emits. The controller gets the mapped LiveData, not the raw
                // one.
                final SprayGroupFunction transform = new SprayGroupFunction();
                sprayLiveData = Transformations.map(sprays, transform);
            }
        }
        if (sprayLiveData != null) {
            final SprayToolListPresenter sprayCallbacks = this.sprayCallbacks;
            if (sprayCallbacks != null) {
                sprayCallbacks.setItems(sprayLiveData);
            }
        }
    }

    /**
     * The system re-creates fragments through this public no-argument constructor, so an instance
     * restored that way always has readOnly false.
     */
    public TaskAssignmentsFragment() {
        this.readOnly = false;
    }

    public TaskAssignmentsFragment(final boolean readOnly) {
        this.readOnly = readOnly;
    }

    // Kotlin default-arguments constructor: bit 0 of the mask means readOnly was left out.
    public TaskAssignmentsFragment(final boolean readOnly, final int defaultsMask) {
        // Example: (true, 1) gives readOnly false because bit 0 is set; (true, 0) keeps true.
        // Other mask bits are ignored.
        final boolean value = (defaultsMask & 0x1) != 0x0 ? false : readOnly;
        this.readOnly = value;
    }
}
