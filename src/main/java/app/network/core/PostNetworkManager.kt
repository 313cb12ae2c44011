package app.network.core

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

/**
 * Pushes [payload] to the server through [request], calling the request again until the
 * server has received all the data it reports.
 *
 * [request] is the actual network call that sends the data to the server.
 * */
open class PostNetworkManager<S, T>(
        private val request: (suspend (S) -> Resource2<T>)?,
        private val payload: S
) : AppCoroutineScope {
    private var state = 1
    private var retryCount = 0
    private var sentCount = 0
    private var totalCount: Int? = null


    /**
     * Executes the network call
     * */
    private suspend fun executeRequest(): Resource2<T> {
        // With no request this yields a failed result instead of throwing.
        return request?.invoke(payload) ?: Resource2<T>(false)
    }

    /**
     * Sends all data to the server and then once all the data has been send it calls
     * [onComplete], if there are errors, it reports them through [onEvent]
     *
     * @param onStart Called when data is about to start to be send
     * @param onProgress Called by a progress update
     * @param onData Client needs to make sure that all data is kept to avoid duplicates
     * @param onComplete Called when data has been sent
     * @param onEvent Called with the event and a message when something went wrong
     * */
    suspend fun postAll(onStart: (() -> Unit)? = null,
                        onProgress: ((Double) -> Unit)? = null,
                        onData: ((List<T>) -> Unit)? = null,

                        onComplete: (() -> Unit)? = null,
                        onEvent: ((AnalyticsEvent, String) -> Unit)): Unit {
        onStart?.invoke()

        if (request == null) onEvent(AnalyticsEvent.SYNCHRONIZE, "request was null")
        else {

            var result: Resource2<T> = executeRequest()
            var action = shouldRetry(result, onEvent)

            while (true) {

                if (!action) {
                    if (!result.success) {

                        Analytics.logEvent(AnalyticsEvent.POST_ERROR, ResultStatus.ERROR, "Unable to push to server")
                        // Resets the counters so the same instance can run postAll again from a
                        // clean state.
                        retryCount = 0
                        sentCount = 0
                        state = 1
                        totalCount = null
                        return
                    } else {
                        // Only one item is counted per successful response, since data is wrapped
                        // as a single element or dropped when null.
                        val data = listOfNotNull(result.data)

                        //send data back
                        onData?.invoke(data)

                        sentCount += data.size
                        if (totalCount == null)
                            // The total is taken once, from the first successful response; without
                            // metadata it falls back to the items sent so far, which ends the loop
                            // after this batch.
                            totalCount = result.metadata?.token?.toInt() ?: sentCount

                        totalCount?.let { total ->
                            if (total != 0) {
                                // Progress is a percentage of the first reported total; for
                                // example 30 sent of 120 gives 25.0.
                                val progress = (sentCount.toDouble() / total.toDouble()) * 100.00
                                onProgress?.invoke(progress)
                                state++
                            }
                        }
                    }

                }

                // a total of zero counts as finished
                val a = totalCount != 0 && (totalCount == null || sentCount != totalCount)

                if (a) {
                    // loop again
                    if (request == null) break
                    result = executeRequest()
                    action = shouldRetry(result = result, onEvent = onEvent)
                } else {
                    retryCount = 0
                    sentCount = 0
                    state = 1
                    totalCount = null
                    onComplete?.invoke()

                    return
                }

            }
            // Reached only if request becomes null between iterations, which cannot happen for a
            // val.
            onEvent(AnalyticsEvent.SYNCHRONIZE, "request was null")
        }
    }

    /**
     * Checks to see if request was successful or not, if not then it
     * waits and retries up to three times
     * */
    private suspend fun shouldRetry(result: Resource2<T>, onEvent: ((AnalyticsEvent, String) -> Unit)): Boolean {
        // A 401 is never retried here and leaves retryCount as it is.
        if (result.code == 401) {
            // Unauthorized
            onEvent(AnalyticsEvent.UNAUTHORIZED, "Unauthorized")
            return false
        } else if (!result.success) {

            // Allows up to three delayed retries; retryCount is only reset on completion or final
            // failure, so the budget is shared across all batches of one postAll.
            if (retryCount >= 3) {
                onEvent(AnalyticsEvent.POST_ERROR, "Failed to make request after retries")
                return false
            }

            retryCount++

            delay(3000L)
            return true

        }

        return false
    }

    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultCoroutineContext()
}
