package app.common

import app.common.JobLaunchLambda
import kotlinx.coroutines.delay

private class DebounceJob<T : Any>(
    private val debouncer: JobLaunchLambda<T>
) {
    /**
     * Waits delayMs before delivering a value.
     */
    suspend fun run() {
        delay(debouncer.delayMs)
        // Only the most recent value seen during the delay is delivered
        val value = debouncer.valueRef.element
        // Nothing is delivered if no value was set during the delay.
        if(value != null)
            debouncer.block(value)
    }
}
