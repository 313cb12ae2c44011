package app.findjob.view

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.ui.findjob.view.JobTaskDetailsFragment

private suspend fun addResource(
    uiScope: CoroutineScope,
    jobTaskDetailsFragment: JobTaskDetailsFragment,
    id: Long,
    jobTaskId: Long?
) {
    val viewModel = jobTaskDetailsFragment.viewModel
    // A null jobTaskId throws NullPointerException before addAssignment runs.
    val result = viewModel.addAssignment(
        jobTaskDetailsFragment.requireContext(),
        id,
        jobTaskId!!
    )
    if (!result) {
        // The failure message is posted on the Main dispatcher, since this function may run on
        // another thread.
        uiScope.launch(Dispatchers.Main) {
            jobTaskDetailsFragment.showMessage(
                jobTaskDetailsFragment.getString(
                    R.string.add_resource_failed
                )
            )
        }
    }
}

/**
 * The assignment as SearchHitSheetListener launches it, for the task and the resource picked;
 * completion is the launch block's, which the Java caller passes as null and launch supplies.
 */
class ResourceSelectedCoroutine(
    private val fragment: JobTaskDetailsFragment,
    private val taskId: Long,
    private val resourceId: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addResource(scope, fragment, taskId, resourceId)
}
