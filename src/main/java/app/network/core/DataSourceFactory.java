/*
 * Paging source factory: each call to a creates a new OnlineListDataSource around the stored load
 * function. It records that source in the public field dataSource and returns it.
 */
package app.network.core;

import androidx.annotation.NonNull;

import i.s.b.l_2;
import i.s.c.k_2;

import java.util.List;

public final class DataSourceFactory<T> extends e.s.h_2.b_2<Integer, T> {
    public OnlineListDataSource<T> dataSource;
    public final l_2<i.p.d<? super List<? extends T>>, Object> loadFunction;

    /**
     * Initiate data sources factory
     *
     * @param load : function that provides the items of the paginated list
     */
    public DataSourceFactory(@NonNull l_2<? super i.p.d<? super List<? extends T>>, ? extends Object> load) {
        k_2.f(load, "load");
        // The raw cast only narrows the wildcard generic type; the same function object is stored.
        this.loadFunction = (l_2<i.p.d<? super List<? extends T>>, Object>) (l_2) load;
    }

    @NonNull
    @Override
    public e.s.h_2<Integer, T> a() {
        // dataSource is overwritten on every call, so it refers only to the most recently created
        // source.
        dataSource = new OnlineListDataSource<>(loadFunction);
        return dataSource;
    }
}
