/*
 * Shows a paged list of addresses in a RecyclerView, switches between that list and an empty-state
 * view, and opens a detail screen when an entry is tapped. The online flag is fixed at
 * construction and picks the presenter: JobLocationActionsPresenter over the coordinate DAO, or
 * AddressPresenterImpl over the profile DAO. The same flag decides, in onResume, whether addresses
 * are fetched by the numeric job id or by the task UUID. initialize builds the presenter and an
 * AddressAdapter, wires the adapter's callbacks to the nested function objects below, and keeps
 * the adapter as dataObserver. setupViews then sets the wrapping TaskLocationAdapter on the
 * RecyclerView, so initialize must run first. Each resume reattaches the presenter and passes the
 * fetched LiveData to dataObserver, and onPause detaches the presenter again.
 */
package app.brimedor.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope;
import app.base.ui.BaseTaskFragment;
import app.address.contract.AddressListPresenter;
import app.address.contract.AddressListView;
import app.address.contract.AddressPresenter;
import app.address.presenter.AddressAdapter;
import app.address.presenter.AddressPresenterImpl;
import app.address.presenter.JobLocationActionsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;

public final class BrimeDorFragment extends BaseTaskFragment
        implements AddressListView, AppCoroutineScope {

    /**
     * Maps view ids to views for findViewCached; created lazily and emptied by onReady when the
     * view hierarchy is destroyed, so views from an earlier hierarchy are not handed out again.
     */
    public HashMap viewCache;

    /**
     * Set in setupViews; ShowAddressList and HideAddressList flip this and noAddressView so that
     * only one of the two is visible.
     */
    public RecyclerView recyclerView;
    public View noAddressView;

    /**
     * The adapter actually set on the RecyclerView, wrapping the AddressAdapter; LocationSubmitter
     * pushes each PagedList into it, and setupViews throws if it is still null.
     */
    public TaskLocationAdapter locationAdapter;
    /**
     * The AddressAdapter under its presenter interface; onResume hands it the LiveData of
     * addresses to observe.
     */
    public AddressPresenter dataObserver;

    /**
     * Chosen in initialize from the online flag; attached in onCreate and onResume, detached in
     * onPause.
     */
    public AddressListPresenter presenter;


    // Looks up a view in the fragment's root view and caches it by id.
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View localView = (View) viewCache.get(resId);
        // On a miss, or when the cached entry is null, the lookup is repeated against the current
        // root view.
        if (localView == null) {
            View k = getView();
            if (k != null) {

                localView = k.findViewById(resId);
                viewCache.put(resId, localView);
            } else {
                // Before onCreateView or after the view is gone there is no root to search, so
                // null is returned and nothing is cached.
                localView = null;
            }
        }
        return localView;
    }



    @Override
    public void onPause() {
        super.onPause();
        AddressListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AddressListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.attach(this);
        }

        // Stays null when the job id is missing or not an integer, or when there is no presenter;
        // nothing is then observed on this resume.
        LiveData<PagedList<InflatedAddress>> addresses = null;
        if (online) {
            String jobId = getJobId();
            if (jobId != null) {
                // toIntOrNull returns null instead of throwing, so "42" gives 42 while "12a" skips
                // loading entirely.
                Number intOrEmpty = StringsKt.toIntOrNull(jobId);
                if (intOrEmpty != null) {
                    int id = intOrEmpty.intValue();
                    AddressListPresenter presenter1 = presenter;
                    if (presenter1 != null) {
                        addresses = presenter1.getAddressList(id);
                    }
                }
            }
        } else {
            // Offline lists are keyed by the task UUID rather than by the job id.
            UUID uUID= getTaskUuid();
            AddressListPresenter presenter1 = presenter;
            if (presenter1 != null) {
                addresses = presenter1.getAddressesForTask(uUID);
            }
        }
        LiveData<PagedList<InflatedAddress>> dataSource = addresses;
        if (dataSource != null) {
            // The adapter observes the LiveData and forwards each PagedList through its
            // dataCallback (LocationSubmitter) to locationAdapter.
            AddressPresenter binder = dataObserver;
            if (binder != null) {
                binder.observe(dataSource);
            }
        }
    }

    @Override
    public void initialize() {
        JobFlowDatabase db = JobFlowDatabase.Companion.get(requireContext());

        AddressListPresenter addressPresenter = online ? new JobLocationActionsPresenter(db.getCoordinateDao())
                : new AddressPresenterImpl(db.getProfileDao());
        presenter = addressPresenter;

        String jobId = getJobId();
        // A missing or non-numeric job id falls back to 0 for the adapter; null or "abc" both give
        // 0.
        Integer jobIdNumber = jobId != null ? StringsKt.toIntOrNull(jobId) : null;
        AddressAdapter adapter = new AddressAdapter(
                jobIdNumber != null ? jobIdNumber : 0,
                this
        );

        this.locationAdapter = new TaskLocationAdapter(adapter);

        TaskLocationAdapter adapter1 = this.locationAdapter;
        // The property was assigned just above, so this only enforces its non-null contract and
        // throws if it were ever null.
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationAdapter");
            throw null;
        }
        // New pages go to the wrapping adapter, the first load shows the list, an empty result
        // shows the empty-state view, and a tapped item navigates to its details.
        adapter.dataCallback = new LocationSubmitter(adapter1);
        adapter.firstLoadCallback = new ShowAddressList(this);
        adapter.emptyCallback = new HideAddressList(this);
        adapter.itemListener = new LocationSelected(this);

        this.dataObserver = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.string.task_locations_actions;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.coroutineContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is only created in initialize; if that has not run yet it is null here, and
        // attachment waits for onResume.
        AddressListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_task_locations, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so references into the destroyed hierarchy are not reused after a
        // new view is created.
        onReady();
    }

    @Override
    public void onReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void setupViews() {
        // Both lookups go through the cache and need the root view from onCreateView; without it
        // both fields stay null and the rest of this method does nothing.
        this.recyclerView = (RecyclerView) findViewCached(R.id.recyclerViewAddressList);
        this.noAddressView = findViewCached(R.id.viewNoAddress);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            TaskLocationAdapter adapter = this.locationAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationAdapter");
                throw null;
            }
            recyclerView.setAdapter(adapter);
        }
        RecyclerView recyclerView1 = this.recyclerView;
        if (recyclerView1 != null) {
            int i = R.drawable.list_divider;
            AppCoroutineScope.ViewUtils.addDivider(recyclerView1, i);
        }
    }

    /**
     * Zero-argument callback bound to a fragment, installed as the adapter's firstLoadCallback; it
     * shows the list and hides the empty-state view, skipping whichever view is still null.
     */
    static final class ShowAddressList extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

        ShowAddressList(BrimeDorFragment fragment) {
            super(0, fragment, BrimeDorFragment.class, "showAddressList", "showAddressList()V", 0);
        }
        @Override
        public Object invoke() {
            BrimeDorFragment fragment = ((BrimeDorFragment) this.receiver);
            RecyclerView recyclerView1 = fragment.recyclerView;
            if (recyclerView1 != null) {
                recyclerView1.setVisibility(View.VISIBLE);
            }
            View view = fragment.noAddressView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Installed as the adapter's emptyCallback; it does the reverse of ShowAddressList, hiding the
     * list and showing the empty-state view.
     */
    static final class HideAddressList extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

        HideAddressList(BrimeDorFragment fragment) {
            super(0, fragment, BrimeDorFragment.class, "hideAddressList", "hideAddressList()V", 0);
        }
        @Override
        public Object invoke() {
            BrimeDorFragment fragment = ((BrimeDorFragment) this.receiver);
            RecyclerView recyclerView1 = fragment.recyclerView;
            if (recyclerView1 != null) {
                recyclerView1.setVisibility(View.GONE);
            }
            View view = fragment.noAddressView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * One-argument callback installed as the adapter's itemListener; it receives the tapped
     * InflatedAddress and navigates to its detail screen.
     */
    static final class LocationSelected extends FunctionReferenceImpl implements Function1 {

        LocationSelected(BrimeDorFragment fragment) {
            super(1, fragment, BrimeDorFragment.class, "onLocationSelected", "onLocationSelected(Lnz/tordemex/jobflow/data/job/model/InflatedAddress;)V", 0);
        }

        public Object invoke(Object p1) {
            onLocationSelected((InflatedAddress) p1);
            return Unit.INSTANCE;
        }

        private void onLocationSelected(InflatedAddress location) {
            Intrinsics.checkNotNullParameter(location, "location");
            BrimeDorFragment fragment = (BrimeDorFragment) this.receiver;
            // The id is sent on as a string, so address id 17 becomes "17".
            int addressId = location.getAddressId();

                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                NavController findNavController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(findNavController,
                    "NavHostFragment.findNavController(this)");
            String addressIdStr = String.valueOf(addressId);
            boolean online = fragment.online;
            HashMap argsMap = new HashMap();
            if (addressIdStr != null) {
                argsMap.put("addressId", addressIdStr);
                argsMap.put("online", online);
                // The map is copied into a Bundle under the key names the destination reads:
                // addressId as a String and online as a boolean.
                Bundle arguments = new Bundle();
                if (argsMap.containsKey("addressId")) {
                    arguments.putString("addressId", (String) argsMap.get("addressId"));
                }
                if (argsMap.containsKey("online")) {
                    arguments.putBoolean("online", ((Boolean) argsMap.get("online")).booleanValue());
                }
                findNavController.navigate(
                        R.id.viewLocationDetails
                        , arguments, null);
                return;
            }
            throw new IllegalArgumentException("Argument \"addressId\" is marked as non-null but was passed a null value.");
        }
    }

    public BrimeDorFragment(boolean online) {
        this.online = online;
    }

    // Bit 0 of defaultsMask selects the default value (false) for online.
    public BrimeDorFragment(boolean online, int defaultsMask) {
        // Mask 1 with online true still yields false; mask 0 keeps the value that was passed.
        boolean online1 = (defaultsMask & 1) != 0 ? false : online;
        this.online = online1;
    }

    /**
     * Fragments need a public no-argument constructor for the system to recreate them; this one
     * defaults to offline.
     */
    public BrimeDorFragment() { this(false); }
    /**
     * Fixed at construction; it decides the presenter type, the key used to load addresses and the
     * flag passed on when navigating.
     */
    public final boolean online;

}
