package app.network.core;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Paging factory that makes a new data source per call, keyed by an Integer page.
 */
public final class DataSourceFactory<T> extends androidx.paging.DataSource.Factory<Integer, T> {
    public OnlineListDataSource<T> dataSource;
    public final Function1<kotlin.coroutines.Continuation<? super List<? extends T>>, Object> loadFunction;

    /**
     * Initiate data sources factory
     *
     * @param load : function that provides the items of the paginated list
     */
    public DataSourceFactory(@NonNull Function1<? super kotlin.coroutines.Continuation<? super List<? extends T>>, ? extends Object> load) {
        Intrinsics.checkNotNullParameter(load, "load");
        // Unchecked cast to widen the wildcards; the function itself is kept as given.
        this.loadFunction = (Function1<kotlin.coroutines.Continuation<? super List<? extends T>>, Object>) (Function1) load;
    }

    @NonNull
    @Override
    public androidx.paging.DataSource<Integer, T> create() {
        // A fresh source each time is needed after invalidation; the field keeps the latest one.
        dataSource = new OnlineListDataSource<>(loadFunction);
        return dataSource;
    }
}
