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
import app.mobile.client.ui.sheet.tallalix.list.ResourceMeterListPresenter;

import com.google.gson.Gson;

import e.t.b.x;

import i.p.j.a.e_2;
import i.p.j.a.h_2;
import i.s.b.p;
import i.s.c.k_2;
import i.s.c.l_2;

import j.a.c0;
import j.a.h2.m_2;
import j.a.p0;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport;

/**
 * Bottom sheet listing the task's resource meters; confirm hands the entered values and task phase
 * to confirmListener, and the sheet closes itself when the task has no meters.
 */
public final class TallaLixSheet extends BottomSheetFragment implements AppCoroutineScope {
    public Button confirmButton;
    public OnMetersConfirmedListener confirmListener;
    public ResourceMeterPresenter listPresenter;
    public RecyclerView recyclerView;
    public ResourceMeterAdapter resultAdapter;
    public ResourceMeterReport.TaskPhase taskPhase;
    public UUID taskUuid;

    public interface OnMetersConfirmedListener {
        void onConfirm(Map<Long, String> map, ResourceMeterReport.TaskPhase taskPhase);
    }

    @Override
    public View V0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String uuidString;
        k_2.f(layoutInflater, "inflater");
        String meterValuesJson = null;
        // taskUuid is only set when restoring state; on a fresh sheet the caller must set it
        // before i1 runs, or i1 throws.
        if (!(bundle == null || (uuidString = bundle.getString("taskUuid")) == null)) {
            UUID fromString = UUID.fromString(uuidString);
            k_2.e(fromString, "UUID.fromString(it)");
            this.taskUuid = fromString;
        }
        if (bundle != null) {
            String string = bundle.getString("taskPhase");
            if (string != null) {
                try {
                    k_2.e(string, "it");
                    // An unknown phase name leaves taskPhase null rather than failing the restore.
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
        // The type token keeps the Long key and String value types for Gson, which a raw Map class
        // would lose.
        Type type = new MeterValuesToken().b;
        // With no saved JSON the map stays null and the presenter starts with no entered values.
        Map<Long, String> map = meterValuesJson != null ? (Map) new Gson().fromJson(meterValuesJson, type) : null;
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_resource_meters, viewGroup, false);
        Context requireContext = s1();
        k_2.e(requireContext, "requireContext()");
        ((JobFlowDatabase) JobFlowDatabase.Companion.getInstance(requireContext)).getCoordinateDao();
        k_2.e(inflate, "view");
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.recyclerViewNotices);
        k_2.e(recyclerView2, "view.recyclerViewNotices");
        this.recyclerView = recyclerView2;
        Resources system = Resources.getSystem();
        k_2.e(system, "Resources.getSystem()");
        int heightPixels = system.getDisplayMetrics().heightPixels;
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            // The list is held at half the screen height; for a 2000 pixel display that is 1000
            // pixels.
            recyclerView3.getLayoutParams().height = (int) (((double) heightPixels) * 0.5d);
            Button button = (Button) inflate.findViewById(R.id.buttonConfirm);
            k_2.e(button, "view.buttonConfirm");
            this.confirmButton = button;
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        OnMetersConfirmedListener listener = TallaLixSheet.this.confirmListener;
                        if (listener != null) {
                            ResourceMeterPresenter presenter = TallaLixSheet.this.listPresenter;
                            if (presenter == null) {
                                k_2.l("listPresenter");
                                throw null;
                            }
                            // The listener is only called when set, and gets the presenter's
                            // current values with the possibly null task phase.
                            listener.onConfirm(presenter.getMeterValues(), TallaLixSheet.this.taskPhase);
                        }
                        // The sheet closes on confirm even with no listener set.
                        TallaLixSheet.this.F1();
                    }
                });
                ResourceMeterListPresenter resourceMeterPresenter = new ResourceMeterListPresenter(this);
                if (map != null) {
                    // Restores values entered before the state was saved, so they survive
                    // recreation before the list loads.
                    for (Map.Entry<Long, String> entry : map.entrySet()) {
                        resourceMeterPresenter.enteredValues.put(Long.valueOf(entry.getKey().longValue()), entry.getValue());
                    }
                }
                ResourceMeterAdapter resourceMeterAdapter = new ResourceMeterAdapter(resourceMeterPresenter);
                this.resultAdapter = resourceMeterAdapter;
                if (resourceMeterAdapter != null) {
                    k_2.f(resourceMeterAdapter, "<set-?>");
                    // Receives each meter list from the presenter and passes it to the adapter.
                    final class ItemsObserver extends l_2 implements i.s.b.l_2 {
                        @e_2(c = "nz.tordemex.jobflow.ui.bottomsheets.tallalix.BottomSheetTallaLix$onCreateView$4$2$1", f = "BottomSheetTallaLix.kt", l = {}, m = "invokeSuspend")
                        public final class OnEmptyContinuation extends h_2 implements p {
                            public final ItemsObserver observer;

                            public OnEmptyContinuation(ItemsObserver itemsObserver, i.p.d completion) {
                                super(2, completion);
                                this.observer = itemsObserver;
                            }

                            @Override
                            public final i.p.d<i.m_2> b(Object value, i.p.d<?> completion) {
                                k_2.f(completion, "completion");
                                return (i.p.d<i.m_2>) (i.p.d) new OnEmptyContinuation(this.observer, completion);
                            }

                            @Override
                            public final Object h(Object receiver, Object continuation) {
                                return ((OnEmptyContinuation) b(receiver, (i.p.d) continuation)).p(i.m_2.a);
                            }

                            @Override
                            public final Object p(Object result) {
                                g.a.a.a.W(result);
                                // Closing the sheet is run from a coroutine launched off the list
                                // callback, not inside it.
                                TallaLixSheet.this.F1();
                                return i.m_2.a;
                            }
                        }

                        public ItemsObserver() {
                            super(1);
                        }

                        @Override
                        public Object k(Object value) {
                            List list = (List) value;
                            k_2.f(list, "it");
                            Log.d("BsTallaLix", "onNextItems " + list.size());
                            x resultAdapter = TallaLixSheet.this.resultAdapter;
                            if (resultAdapter != null) {
                                resultAdapter.h(list);
                                // Nothing to report for this task, so the sheet closes itself.
                                if (list.isEmpty()) {
                                    TallaLixSheet tallaLixSheet = TallaLixSheet.this;
                                    c0 dispatcher = p0.a;
                                    g.a.a.a.D(tallaLixSheet, m_2.b, null, new OnEmptyContinuation(this, null), 2, null);
                                }
                                return i.m_2.a;
                            }
                            k_2.l("resultAdapter");
                            throw null;
                        }
                    }

                    // The listener is attached before i1 starts observing, so the first list is
                    // not missed.
                    resourceMeterPresenter.itemsListener = new ItemsObserver();
                    this.listPresenter = resourceMeterPresenter;
                    RecyclerView recyclerView4 = this.recyclerView;
                    if (recyclerView4 != null) {
                        ResourceMeterAdapter resourceMeterAdapter2 = this.resultAdapter;
                        if (resourceMeterAdapter2 != null) {
                            recyclerView4.setAdapter(resourceMeterAdapter2);
                            RecyclerView recyclerView5 = this.recyclerView;
                            if (recyclerView5 != null) {
                                // The divider is added only after the adapter is set.
                                AppCoroutineScope.ViewUtils.addDivider(recyclerView5, R.drawable.list_divider);
                                return inflate;
                            }
                            k_2.l("recyclerView");
                            throw null;
                        }
                        k_2.l("resultAdapter");
                        throw null;
                    }
                    k_2.l("recyclerView");
                    throw null;
                }
                k_2.l("resultAdapter");
                throw null;
            }
            k_2.l("buttonConfirm");
            throw null;
        }
        k_2.l("recyclerView");
        throw null;
    }

    @Override
    public void i1() {
        super.i1();
        Context requireContext = s1();
        k_2.e(requireContext, "requireContext()");
        JobFlowDatabase instance = (JobFlowDatabase) JobFlowDatabase.Companion.getInstance(requireContext);
        ResourceMeterPresenter resourceMeterPresenter = this.listPresenter;
        if (resourceMeterPresenter != null) {
            ResourceMeterRepository signatureDao = instance.getSignatureDao();
            UUID uuid = this.taskUuid;
            if (uuid != null) {
                // Despite its name, signatureDao is the meter repository the list is read from.
                resourceMeterPresenter.observeMeters(signatureDao.getMeters(uuid));
            } else {
                k_2.l("taskUuid");
                throw null;
            }
        } else {
            k_2.l("listPresenter");
            throw null;
        }
    }

    @Override
    public void j1(Bundle bundle) {
        k_2.f(bundle, "outState");
        super.j1(bundle);
        ResourceMeterPresenter resourceMeterPresenter = this.listPresenter;
        if (resourceMeterPresenter != null) {
            // Values go in as JSON, since the bundle has no direct Map<Long, String> entry.
            bundle.putString("MeterValues", new Gson().toJson(resourceMeterPresenter.getMeterValues()));
            UUID uuid = this.taskUuid;
            if (uuid != null) {
                bundle.putString("taskUuid", uuid.toString());
                ResourceMeterReport.TaskPhase taskPhase2 = this.taskPhase;
                // A null phase is saved as null, so on restore taskPhase stays unset.
                bundle.putString("taskPhase", taskPhase2 != null ? taskPhase2.name() : null);
                return;
            }
            k_2.l("taskUuid");
            throw null;
        }
        k_2.l("listPresenter");
        throw null;
    }

    @Override
    public void X0() {
        super.X0();
    }

    @Override
    public void onSheetClosed() {
    }
}
