package app.common

import app.common.JobLaunchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class DebounceJob<T : Any>(
    private val debouncer: JobLaunchLambda<T>
) {
    /**
     * Waits delayMs before delivering a value.
     */
    suspend fun run() {
        delay(debouncer.delayMillis)
        // Only the most recent value seen during the delay is delivered
        val value = debouncer.valueRef.element
        // Nothing is delivered if no value was set during the delay.
        if(value != null)
            debouncer.block(value)
    }

    /**
     * Starts run() in the given scope; JobLaunchLambda keeps the job to see when it has ended.
     */
    fun start(scope: CoroutineScope): Job = scope.launch { run() }
}
