package app.network.core

import androidx.paging.DataSource

/**
 * Paging factory that makes a new data source per call, keyed by an Integer page. The loader is
 * the suspend function that its Kotlin callers pass (the decompiled DataSourceFactory.java beside
 * it is the same class, taking the loader's compiled form).
 */
class DataSourceFactory<T>(private val load: suspend () -> List<T>) : DataSource.Factory<Int, T>() {
    /** The latest source; callers invalidate it to load the list again. */
    var dataSource: OnlineListDataSource<T>? = null

    override fun create(): DataSource<Int, T> {
        // A fresh source each time is needed after invalidation; the field keeps the latest one.
        val source = OnlineListDataSource(load)
        // Replaced on every create, so invalidating this field always reaches the source in use;
        // null before the first create.
        dataSource = source
        return source
    }
}
