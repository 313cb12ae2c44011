/*
 * Saves the finished task with the signature, parsed job id and duration, then presses back on the
 * main thread.
 */
package app.taskfinish.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import nz.tordemex.jobflow.ui.taskfinish.view.TaskFinishFragment

suspend fun confirmClicked(taskFinishFragment : TaskFinishFragment, customerSignature: Double?, addressSelection: Duration) {
    // If the presenter is null, nothing is saved but back is still pressed. A non-numeric job id
    // is passed as null.
    taskFinishFragment.taskPresenter?.saveTaskFinish(
        customerSignature,
        taskFinishFragment.args.jobId!!.toIntOrNull(),
        addressSelection
    )

    withContext(Dispatchers.Main) {
        taskFinishFragment.activity?.onBackPressed()
    }
}
