package app.findjob.view

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment

/**
 * The find-job screen's search, as its debounced text field calls it: the loading bar shows
 * until the results are in.
 */
class DebouncedUpdate(@JvmField val `this$0`: FindJobFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        @Suppress("UNCHECKED_CAST")
        `this$0`.launch(block = ShowProgressSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit)
        // A separate launch, so the search does not wait on the progress step; the bar hides only
        // after findJobs returns.
        `this$0`.launch {
            findJobs(`this$0`, query)
            `this$0`.loadingBar?.visibility = View.GONE
        }
    }
}
