package app.findjob.view

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun deleteAssignment(holder: TaskAssignSheetListener, assignmentId: Long?) {
    // A null assignmentId throws NullPointerException before removeAssignment is called.
    holder.fragment.viewModel.removeAssignment(
        holder.itemView.context,
        assignmentId!!,
        holder.contract.resourceId
    )
}

/**
 * The removal as TaskAssignSheetListener launches it; completion is the launch block's, which the
 * Java caller passes as null and launch supplies.
 */
class JobTaskDetailsDeleteCoroutine(
    private val holder: TaskAssignSheetListener,
    private val assignmentId: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteAssignment(holder, assignmentId)
}
