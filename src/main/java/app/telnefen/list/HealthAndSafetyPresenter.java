package app.telnefen.list;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;
import app.mobile.client.ui.sheet.healthandsafety.HealthAndSafetyListPresenter;
import app.ui.sheet.healthandsafety.HealthAndSafetyView;

import e.p.t;
import e.t.b.q;

import i.m_2;
import i.n.h_2;
import i.s.b.l_2;
import i.s.c.k_2;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

/**
 * Holds the latest notice list from LiveData and hands it to itemsListener; binding only pushes an
 * item's content text into the row.
 */
public final class HealthAndSafetyPresenter implements HealthAndSafetyListPresenter {
    public final q.e_2<HealthAndSafety> diffCallback;
    public List<HealthAndSafety> items;
    public l_2<? super List<HealthAndSafety>, m_2> itemsListener;
    public final e.p.l_2 lifecycleOwner;
    public boolean showingEmpty;

    public HealthAndSafetyPresenter(e.p.l_2 lifecycleOwner) {
        k_2.f(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = HealthAndSafety.DiffCallback.INSTANCE;
        // Starts true so the first delivered list counts as leaving the empty state.
        this.showingEmpty = true;
    }

    @Override
    public void loadItem(int position) {
        // Negative positions are ignored, but a position past the end of the list still throws.
        if (position >= 0) {
            List<HealthAndSafety> list = this.items;
            if (list != null) {
                HealthAndSafety healthAndSafety = list.get(position);
            }
        }
    }

    @Override
    public void observeNotices(LiveData<List<HealthAndSafety>> liveData) {
        k_2.f(liveData, "data");
        Log.d("H&SPresenter", "Start observe");
        // Drops observers already registered for this owner, so calling this again does not
        // deliver each update twice.
        if (liveData.e()) {
            liveData.k(this.lifecycleOwner);
        }
        liveData.f(this.lifecycleOwner, new t() {
            @Override
            public void a(Object value) {
                List list = (List) value;
                Log.d("H&SPresenter", "Health and safety: " + (list != null ? Integer.valueOf(list.size()) : null));
                // A null or empty list marks the empty state, which the next check clears again at
                // once.
                if (list == null || list.isEmpty()) {
                    HealthAndSafetyPresenter.this.showingEmpty = true;
                }
                if (HealthAndSafetyPresenter.this.showingEmpty) {
                    HealthAndSafetyPresenter.this.showingEmpty = false;
                }
                HealthAndSafetyPresenter.this.items = list;
                l_2 listener = HealthAndSafetyPresenter.this.itemsListener;
                if (listener != null) {
                    // Listeners never receive null; a null list is replaced by h_2.f_4 before the
                    // call.
                    listener.k(list == null ? h_2.f_4 : list);
                }
            }
        });
    }

    @Override
    public void bind(Object item, BindableHolder holder, int position) {
        HealthAndSafety healthAndSafety = (HealthAndSafety) item;
        HealthAndSafetyView view = (HealthAndSafetyView) holder;
        k_2.f(view, "view");
        // A null item leaves the row's previous text in place, so a reused row can still show an
        // old notice.
        if (healthAndSafety != null) {
            view.showMessage(healthAndSafety.getContent());
        }
    }
}
