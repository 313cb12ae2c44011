/*
 * Shows a bottom sheet listing one task's resource meters, collects the values typed into them,
 * and hands those values and the task phase to a listener on confirm. onCreateView restores the
 * task id, phase and earlier values from the saved bundle, builds the presenter and adapter, and
 * links them through the presenter's items listener. onResume then points the presenter at the
 * task's meter LiveData, so onCreateView must have run first. onSaveInstanceState writes the same
 * three bundle keys back, which is how typed values survive recreation. An empty meter list closes
 * the sheet on its own.
 */
package app.tallalix.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope;
import app.dao.ResourceMeterRepository;
import app.ui.base.BottomSheetFragment;
import app.meter.list.ResourceMeterAdapter;
import app.meter.list.ResourceMeterPresenter;

import com.google.gson.Gson;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport;

public final class TallaLixSheet extends BottomSheetFragment implements AppCoroutineScope {
    public Button confirmButton;
    /**
     * Optional; when null, tapping confirm only dismisses the sheet and the entered values are
     * dropped.
     */
    public OnMetersConfirmedListener confirmListener;
    public ResourceMeterPresenter listPresenter;
    public RecyclerView recyclerView;
    public ResourceMeterAdapter resultAdapter;
    /**
     * Returned with the values on confirm; it stays null when the bundle has no phase or holds a
     * name that is not one of the enum's constants.
     */
    public ResourceMeterReport.TaskPhase taskPhase;
    /**
     * Selects which task's meters are observed; onResume and onSaveInstanceState both throw if it
     * is still null.
     */
    public UUID taskUuid;

    /**
     * Called once per confirm tap, just before the sheet dismisses, with the presenter's current
     * values.
     */
    public interface OnMetersConfirmedListener {
        void onConfirm(Map<Long, String> map, ResourceMeterReport.TaskPhase taskPhase);
    }

    /**
     * Reads saved state, inflates the sheet and wires the list, adapter, presenter and confirm
     * button; it does not start loading meters, which waits for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String uuidString;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        String meterValuesJson = null;
        // The id is restored only when a bundle exists and holds the key; UUID.fromString throws
        // on a malformed string, so a bad saved value fails here.
        if (!(bundle == null || (uuidString = bundle.getString("taskUuid")) == null)) {
            UUID fromString = UUID.fromString(uuidString);
            Intrinsics.checkNotNullExpressionValue(fromString, "UUID.fromString(it)");
            this.taskUuid = fromString;
        }
        if (bundle != null) {
            String string = bundle.getString("taskPhase");
            if (string != null) {
                // valueOf throws for any unknown name; catching it keeps a bad saved phase from
                // crashing the sheet and leaves the phase null instead.
                try {
                    Intrinsics.checkNotNullExpressionValue(string, "it");
                    this.taskPhase = ResourceMeterReport.TaskPhase.valueOf(string);
                } catch (Exception unused) {
                    this.taskPhase = null;
                }
            }
        }
        if (bundle != null) {
            meterValuesJson = bundle.getString("MeterValues");
        }
        System.out.println((Object) meterValuesJson);
        // The token keeps the generic map type at runtime, so Gson turns the JSON object's string
        // keys into Long keys; for example {"12":"340.5"} becomes key 12L mapped to "340.5".
        Type type = new MeterValuesToken().getType();
        // Null on a first open, when no values were saved; the copy loop below is then skipped.
        Map<Long, String> map = meterValuesJson != null ? (Map) new Gson().fromJson(meterValuesJson, type) : null;
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_resource_meters, viewGroup, false);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ((JobFlowDatabase) JobFlowDatabase.Companion.getInstance(requireContext)).getCoordinateDao();
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.recyclerViewNotices);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "view.recyclerViewNotices");
        this.recyclerView = recyclerView2;
        // The system display metrics give the full screen height, independent of the sheet's own
        // size.
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        int heightPixels = system.getDisplayMetrics().heightPixels;
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            // Caps the list at half the screen height: 1920 px gives 960 px, and because the cast
            // truncates, 1081 px gives 540.
            recyclerView3.getLayoutParams().height = (int) (((double) heightPixels) * 0.5d);
            Button button = (Button) inflate.findViewById(R.id.buttonConfirm);
            Intrinsics.checkNotNullExpressionValue(button, "view.buttonConfirm");
            this.confirmButton = button;
            if (button != null) {
                // The click handler reads the listener and presenter at tap time, not now, so a
                // listener assigned after the view is created still receives the values.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        OnMetersConfirmedListener listener = TallaLixSheet.this.confirmListener;
                        if (listener != null) {
                            // listPresenter is assigned further down, before this view is
                            // returned, so it is already set by the time a tap can happen.
                            ResourceMeterPresenter presenter = TallaLixSheet.this.listPresenter;
                            if (presenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("listPresenter");
                                throw null;
                            }
                            listener.onConfirm(presenter.getMeterValues(), TallaLixSheet.this.taskPhase);
                        }
                        // Dismisses whether or not a listener was registered.
                        TallaLixSheet.this.dismiss();
                    }
                });
                // A fresh presenter is made each time the view is created and is seeded with any
                // values restored from the bundle before the adapter is built on it.
                ResourceMeterPresenter resourceMeterPresenter = new ResourceMeterPresenter(this);
                if (map != null) {
                    for (Map.Entry<Long, String> entry : map.entrySet()) {
                        // Copies entry by entry into the presenter's own map rather than replacing
                        // it, so only the restored keys are added.
                        resourceMeterPresenter.enteredValues.put(Long.valueOf(entry.getKey().longValue()), entry.getValue());
                    }
                }
                ResourceMeterAdapter resourceMeterAdapter = new ResourceMeterAdapter(resourceMeterPresenter);
                this.resultAdapter = resourceMeterAdapter;
                if (resourceMeterAdapter != null) {
                    Intrinsics.checkNotNullParameter(resourceMeterAdapter, "<set-?>");
                    // Becomes the presenter's items listener: every emitted list goes to the
                    // adapter, and an empty one also schedules the sheet's dismissal.
                    final class ItemsObserver extends Lambda implements kotlin.jvm.functions.Function1 {
                        /**
                         * Coroutine body run for the empty-list case; create builds a fresh
                         * instance for each launch and invoke runs it straight away.
                         */
                        @DebugMetadata(c = "nz.tordemex.jobflow.ui.bottomsheets.tallalix.BottomSheetTallaLix$onCreateView$4$2$1", f = "BottomSheetTallaLix.kt", l = {}, m = "invokeSuspend")
                        public final class OnEmptyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
                            public final ItemsObserver observer;

                            public OnEmptyContinuation(ItemsObserver itemsObserver, kotlin.coroutines.Continuation completion) {
                                super(2, completion);
                                this.observer = itemsObserver;
                            }

                            @Override
                            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                                Intrinsics.checkNotNullParameter(completion, "completion");
                                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OnEmptyContinuation(this.observer, completion);
                            }

                            @Override
                            public final Object invoke(Object receiver, Object continuation) {
                                return ((OnEmptyContinuation) (kotlin.coroutines.Continuation) create(receiver, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
                            }

                            @Override
                            public final Object invokeSuspend(Object result) {
                                // Rethrows if resumed with a failure, so the dismiss below runs
                                // only on a normal start.
                                kotlin.ResultKt.throwOnFailure(result);
                                TallaLixSheet.this.dismiss();
                                return kotlin.Unit.INSTANCE;
                            }
                        }

                        public ItemsObserver() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object value) {
                            List list = (List) value;
                            Intrinsics.checkNotNullParameter(list, "it");
                            Log.d("BsTallaLix", "onNextItems " + list.size());
                            ListAdapter resultAdapter = TallaLixSheet.this.resultAdapter;
                            if (resultAdapter != null) {
                                // The adapter diffs the new list against the one shown and updates
                                // only the rows that changed.
                                resultAdapter.submitList(list);
                                // Nothing to report for this task, so the sheet closes itself.
                                if (list.isEmpty()) {
                                    TallaLixSheet tallaLixSheet = TallaLixSheet.this;
                                    CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                                    // Launched in the sheet's own scope on the main dispatcher, so
                                    // dismiss runs on the UI thread in a later dispatch rather
                                    // than inside this observer call.
                                    kotlinx.coroutines.BuildersKt.launch(tallaLixSheet, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OnEmptyContinuation(this, null));
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("resultAdapter");
                            throw null;
                        }
                    }

                    // Set before the presenter is stored and before onResume starts observing, so
                    // the first emitted list already reaches the adapter.
                    resourceMeterPresenter.itemsListener = new ItemsObserver();
                    this.listPresenter = resourceMeterPresenter;
                    RecyclerView recyclerView4 = this.recyclerView;
                    if (recyclerView4 != null) {
                        ResourceMeterAdapter resourceMeterAdapter2 = this.resultAdapter;
                        if (resourceMeterAdapter2 != null) {
                            recyclerView4.setAdapter(resourceMeterAdapter2);
                            RecyclerView recyclerView5 = this.recyclerView;
                            if (recyclerView5 != null) {
                                // Draws the divider drawable between rows; the inflated view is
                                // returned only once the list is fully set up.
                                AppCoroutineScope.ViewUtils.addDivider(recyclerView5, R.drawable.list_divider);
                                return inflate;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("resultAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resultAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("buttonConfirm");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        JobFlowDatabase instance = (JobFlowDatabase) JobFlowDatabase.Companion.getInstance(requireContext);
        ResourceMeterPresenter resourceMeterPresenter = this.listPresenter;
        if (resourceMeterPresenter != null) {
            ResourceMeterRepository signatureDao = instance.getSignatureDao();
            UUID uuid = this.taskUuid;
            if (uuid != null) {
                resourceMeterPresenter.observeMeters(signatureDao.getMeters(uuid));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskUuid");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listPresenter");
            throw null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        ResourceMeterPresenter resourceMeterPresenter = this.listPresenter;
        if (resourceMeterPresenter != null) {
            bundle.putString("MeterValues", new Gson().toJson(resourceMeterPresenter.getMeterValues()));
            UUID uuid = this.taskUuid;
            if (uuid != null) {
                bundle.putString("taskUuid", uuid.toString());
                ResourceMeterReport.TaskPhase taskPhase2 = this.taskPhase;
                // A null phase is stored as null, which reads back as missing and leaves the
                // restored phase null.
                bundle.putString("taskPhase", taskPhase2 != null ? taskPhase2.name() : null);
                return;
            }
            // Throws when taskUuid is unset, after MeterValues has already been written to the
            // bundle.
            Intrinsics.throwUninitializedPropertyAccessException("taskUuid");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listPresenter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSheetClosed() {
    }
}
