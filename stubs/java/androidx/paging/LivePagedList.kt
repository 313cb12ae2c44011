/*
 * Stand-in for paging-runtime-ktx 2.x, which no registry serves (Maven Central has only the
 * 3.x line): the toLiveData extension the app calls, handing on to paging-runtime 2.1.2's
 * LivePagedListBuilder.
 */
package androidx.paging

import androidx.lifecycle.LiveData

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()
