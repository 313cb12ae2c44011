/*
 * Serves a list to the paging library from memory. loadInitial blocks on load to fetch the whole
 * list, keeps it in items and returns the first page; loadRange then cuts later ranges out of
 * items without loading again, so it depends on loadInitial having run first.
 */
package app.network.core

import androidx.paging.PositionalDataSource
import app.common.AppCoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.math.max
import kotlin.math.min

class OnlineListDataSource<T>(
    private val load: suspend () -> List<T>
): PositionalDataSource<T>(),
    AppCoroutineScope {
    var items = listOf<T>()

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        val loadStart = params.startPosition
        // Only the end is clamped to items.size; the start is used as given.
        val loadEnd = min(items.size, params.startPosition + params.loadSize)
        callback.onResult(items.subList(loadStart, loadEnd))
    }

    override fun loadInitial(
        params: LoadInitialParams, callback: LoadInitialCallback<T>
    ) {
        // Loads the whole list at once and hands out the first page from it
        runBlocking {
            val data = load()
            val dataSize = data.size
            // This rounds the requested start down to a page boundary: start 45 with pageSize 20
            // gives 40.
            val firstLoadPositionCorrected = params.requestedStartPosition / params.pageSize * params.pageSize
            // The start is pulled back so that a full load fits before the end: dataSize 50,
            // requestedLoadSize 30 and pageSize 20 give min(20, 40) = 20.
            val firstItemPosition = max(
                0,
                min((dataSize - params.requestedLoadSize + params.pageSize - 1) / params.pageSize * params.pageSize,
                    firstLoadPositionCorrected)
            )
            val loadStart = firstItemPosition
            // loadEnd is a count, not an index: min(50 - 20, 30) = 30, so the slice below covers
            // 20 to 50.
            val loadEnd = min(data.size - loadStart, params.requestedLoadSize)
            val loadData = data.subList(loadStart, min(data.size, loadStart + loadEnd))
            items = data
            callback.onResult(loadData, firstItemPosition, dataSize)
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
