/*
 * Runs a retrying, page-by-page fetch. getAll calls executeRequest again and again and passes each
 * result through shouldRetry, which waits and asks for another try after a failed result until
 * three retries are used. Each good result goes to onPageLoaded, adds to loadedCount and moves
 * currentPage on, and the first one fixes totalCount. The loop stops when loadedCount reaches
 * totalCount or totalCount is zero; the counters are then reset and success is logged. The retry,
 * count and page fields belong to the instance, so overlapping getAll calls on one manager would
 * share them.
 */
package app.network.core

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.common.AppCoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.ceil

open class NetworkManager<T>(
    private val initialLoader: (suspend () -> Resource<T>?)? = null,
    private val pageLoader: (suspend (PagedRequest) -> Resource<T>)? = null,
    private val pageSize: Int = 1
): AppCoroutineScope {

    /**
     * The form the Java sources in app.paging.sources call: Kotlin's defaults mask as the last
     * argument, which changes nothing here, since they pass both loaders (one of them null) and
     * the page size themselves.
     */
    constructor(
        initialLoader: (suspend () -> Resource<T>?)?,
        pageLoader: (suspend (PagedRequest) -> Resource<T>)?,
        pageSize: Int,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int
    ) : this(initialLoader, pageLoader, pageSize)

    private var retryCount: Int = 0
    private var loadedCount = 0
    private var totalCount: Int? = null
    private var currentPage = 0

    suspend fun executeRequest(): Resource<T> {
        // A non-null result from initialLoader is returned as it is, and pageLoader is not called.
        // Only when initialLoader is absent or returns null does the paged path run, and there the
        // !! throws if pageLoader is null too.
        initialLoader?.invoke()?.let { result -> return result }
        // With totalCount 250 this sends (250, ceil(2.5) = 3, 100, currentPage); before totalCount
        // is known it sends (0, 1, 100, currentPage).
        return pageLoader!!.invoke(PagedRequest(
            totalCount ?: 0, totalCount?.toDouble()?.div(PAGE_OFFSET)?.let { ceil(it).toInt() } ?: 1,
            PAGE_OFFSET, currentPage
        ))
    }

    suspend fun getAll(
        onStart: (() -> Unit)? = null,
        onProgress: ((Double) -> Unit)? = null,
        onPageLoaded: ((List<T>) -> Unit)? = null,
        onFinished: (() -> Unit)? = null,
        onError: (AnalyticsEvent, String) -> Unit
    ) {
        onStart?.invoke()
        // This check must come before executeRequest, which would otherwise reach the !! on a null
        // pageLoader.
        if (initialLoader == null && pageLoader == null) {
            onError(AnalyticsEvent.SYNCHRONIZE, "request was null")
            return
        }
        var request = executeRequest()
        var shouldRetry = shouldRetry(request, onError)
        while (true) {
            when {
                // Here shouldRetry has given up (401 or retries used up) on a bad result, so the
                // method returns without calling onFinished or resetting the counters. When
                // shouldRetry is true, neither branch runs and control falls through to request
                // again.
                !shouldRetry && (!request.success || request.data == null) -> return
                !shouldRetry -> {
                    // listOfNotNull wraps the one data value, so each good result adds exactly 1
                    // to loadedCount.
                    val data = listOfNotNull(request.data)
                    onPageLoaded?.invoke(data)
                    loadedCount += data.size
                    val metadata = request.metadata
                    // totalCount is set only by the first good result, from the metadata token
                    // read as an Int, or from loadedCount when no token is present.
                    if (totalCount == null) {
                        totalCount = when {
                            metadata != null -> metadata.token?.toInt() ?: loadedCount
                            else -> loadedCount
                        }
                    }
                    when (totalCount == 0) {
                        true -> break
                        false -> {
                            // For example, loadedCount 1 and totalCount 4 give 25.0 with pageSize
                            // 1, and 12.5 with pageSize 2.
                            onProgress?.invoke(((((loadedCount.toDouble() / totalCount!!) / pageSize) * 100)))
                            ++currentPage
                        }
                    }
                }
            }
            if (totalCount != null && loadedCount == totalCount) {
                break
            }
            if (initialLoader != null || pageLoader != null) {
                request = executeRequest()
                shouldRetry = shouldRetry(request, onError)
                continue
            }
            onError(AnalyticsEvent.SYNCHRONIZE, "request was null")
            return
        }
        // Request is finished, update values for next request call
        retryCount = 0
        loadedCount = 0
        // currentPage goes to 1 here, not to its starting value of 0.
        currentPage = 1
        totalCount = null
        onFinished?.invoke()
        Analytics.logEvent(AnalyticsEvent.SYNCHRONIZE, ResultStatus.SUCCESS, "Successfully synced task list")
    }

    // Waits before a retry; gives up after three retries
    private suspend fun shouldRetry(
        resource: Resource<T>, onError: (AnalyticsEvent, String) -> Unit
    ): Boolean {
        // A 401 stops the run at once and does not use up a retry.
        if (resource.code == 401) {
            onError(AnalyticsEvent.SYNCHRONIZE, "Unauthorized")
            return false
        } else if (!resource.success || resource.data == null) {
            // retryCount is reset only after a successful run, so the three retries are shared by
            // all pages of one run; the fourth failure gives up.
            when (retryCount >= 3) {
                false -> ++retryCount
                else -> {
                    onError(AnalyticsEvent.SYNCHRONIZE, "Failed to make request after retries")
                    return false
                }
            }
            delay(3000L)
            return true
        }
        return false
    }

    /** The form the file workers call: loads everything, reporting only a failure. */
    suspend fun queryAll(onError: (AnalyticsEvent, String) -> Unit) = getAll(onError = onError)

    companion object {
        // This is sent as the page size in each PagedRequest and is also the divisor for the page
        // count.
        const val PAGE_OFFSET = 100

        /**
         * The form the workers call: [onSuccess] once [source] has loaded everything, [onFailure]
         * when it gives up.
         */
        suspend fun <T> getAll(
            source: NetworkManager<T>,
            onSuccess: () -> Unit,
            onFailure: (AnalyticsEvent, String) -> Unit
        ) = source.getAll(onFinished = onSuccess, onError = onFailure)
    }
}
