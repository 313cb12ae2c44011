package app.base.mvp;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;

import e.s.b0;
import e.t.b.q;

/**
 * Binds paged LiveData to a list; the diff callback drives item change detection.
 */
public interface PagedBinder<X, Y extends BindableHolder> {
    void bindItem(X item, Y holder, int position);

    q.e_2<X> getDiffCallback();

    int getItemPosition(X item);

    void loadItem(int position);

    void observe(LiveData<b0<X>> liveData);
}
