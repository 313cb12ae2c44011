/*
 * Bottom sheet that lists health and safety notices from the local database and closes once the
 * user confirms or no notices remain. onCreateView builds the list, wires the confirm button and
 * connects the presenter's item callback to the adapter. onResume then hands the presenter a
 * LiveData over the notices table. Each list the presenter emits goes through NoticesCallback into
 * the adapter, and an empty list launches ConfirmContinuation on the main dispatcher to dismiss
 * the sheet. onCreateView must run before onResume, because onResume throws when listPresenter has
 * not been set.
 */
package app.ui.sheet.healthandsafety;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.common.AppCoroutineScope;
import app.core.units.SingletonHolder;
import app.dao.HealthAndSafetyDao;
import app.dao.HealthAndSafetyLoader;
import app.ui.base.BottomSheetFragment;
import app.telnefen.list.HealthAndSafetyAdapter;
import app.telnefen.list.HealthAndSafetyPresenter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.JobFlowDatabase;

public final class BottomSheetHealthAndSafety extends BottomSheetFragment implements AppCoroutineScope {

    public Button confirmButton;
    public RecyclerView recyclerView;
    public HealthAndSafetyAdapter resultAdapter;
    public HealthAndSafetyPresenter listPresenter;

    /**
     * Optional. It is called on confirm just before the sheet dismisses, and it is not called when
     * the sheet closes because the list became empty.
     */
    public OnConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(nz.tordemex.JobFlow.R.layout.bottom_sheet_health_and_safety, container, false);
        SingletonHolder dbHolder = JobFlowDatabase.holder;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        JobFlowDatabase db = (JobFlowDatabase) dbHolder.get(requireContext);
        db.getCoordinateDao();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        RecyclerView dataView = (RecyclerView) view.findViewById(nz.tordemex.JobFlow.R.id.recyclerViewNotices);
        Intrinsics.checkNotNullExpressionValue(dataView, "view.recyclerViewNotices");
        this.recyclerView = dataView;
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // The height comes from system resources, so the list gets half the full display height: a
        // display of 2000 pixels gives a list of 1000 pixels.
        int height = system.getDisplayMetrics().heightPixels;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.getLayoutParams().height = (int) (((double) height) * 0.5d);
        Button button = (Button) view.findViewById(nz.tordemex.JobFlow.R.id.buttonConfirm);
        Intrinsics.checkNotNullExpressionValue(button, "view.buttonConfirm");
        this.confirmButton = button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonConfirm");
            throw null;
        }
        // Confirming notifies the listener if one is set and then always dismisses, so a null
        // listener still closes the sheet.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnConfirmListener listener = BottomSheetHealthAndSafety.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                BottomSheetHealthAndSafety.this.dismiss();
            }
        });
        // The adapter is built around the presenter, and the presenter's itemsListener is set
        // before the adapter is attached. Lists the presenter emits therefore reach this adapter
        // through NoticesCallback.
        HealthAndSafetyPresenter presenter = new HealthAndSafetyPresenter(this);
        HealthAndSafetyAdapter healthAndSafetyAdapter = new HealthAndSafetyAdapter(presenter);
        this.resultAdapter = healthAndSafetyAdapter;
        if (healthAndSafetyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultAdapter");
            throw null;
        }
        Intrinsics.checkNotNullParameter(healthAndSafetyAdapter, "<set-?>");

        presenter.itemsListener = new NoticesCallback();
        this.listPresenter = presenter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            HealthAndSafetyAdapter healthAndSafetyAdapter2 = this.resultAdapter;
            if (healthAndSafetyAdapter2 != null) {
                recyclerView2.setAdapter(healthAndSafetyAdapter2);
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    // Adds the list_divider drawable between rows. The view is returned only when
                    // recyclerView and resultAdapter are both set; otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    AppCoroutineScope.ViewUtils.addDivider(recyclerView3, nz.tordemex.JobFlow.R.drawable.list_divider);
                    return view;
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

    /**
     * Receives each notice list from the presenter and pushes it into resultAdapter. When the list
     * is empty, it starts a coroutine on the main dispatcher that dismisses the sheet. It returns
     * Unit as a one-argument function.
     */
    final class NoticesCallback extends Lambda implements Function1 {
        final BottomSheetHealthAndSafety sheet = BottomSheetHealthAndSafety.this;

        NoticesCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            List items = (List) o;
            // The list must be non-null; checkNotNullParameter throws otherwise, before the
            // adapter is touched.
            Intrinsics.checkNotNullParameter(items, "it");
            Log.d("BsH&S", "onNextItems " + items.size());
            HealthAndSafetyAdapter adapter = sheet.resultAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultAdapter");
                throw null;
            }
            adapter.submitList(items);
            if (items.isEmpty()) {
                // nothing left to confirm: close the sheet from a coroutine
                CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Launched in the sheet's own coroutine scope with ConfirmContinuation, so dismiss
                // runs on the main thread.
                kotlinx.coroutines.BuildersKt.launch(sheet, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ConfirmContinuation(this, null));
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new LiveData that runs SELECT * FROM health_and_safety through
        // HealthAndSafetyLoader. Room's invalidation tracker reruns the query whenever that table
        // changes, and the true flag makes the query run inside a transaction.
        SingletonHolder dbHolder = JobFlowDatabase.holder;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        JobFlowDatabase db = (JobFlowDatabase) dbHolder.get(requireContext);
        HealthAndSafetyPresenter healthAndSafetyPresenter = this.listPresenter;
        if (healthAndSafetyPresenter != null) {
            HealthAndSafetyDao dao = (HealthAndSafetyDao) db.getItemDao().dao;
            Objects.requireNonNull(dao);
            // Zero bind arguments, since the query has no placeholders.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM health_and_safety", 0);
            healthAndSafetyPresenter.observeNotices(dao.database.getInvalidationTracker().createLiveData(new String[]{"health_and_safety"}, true, new HealthAndSafetyLoader(dao, acquire)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listPresenter");
        throw null;
    }

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by callers that need to act when the user confirms. Set it through the listener
     * field before the button is pressed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
