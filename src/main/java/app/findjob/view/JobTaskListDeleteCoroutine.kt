package app.findjob.view

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun deleteJobTask(listener: DeleteConfirmListener, id: Long?) {
    // A null id throws NullPointerException before deleteTask runs.
    listener.fragment.viewModelFind.deleteTask(listener.view.context, id!!)
}

/**
 * The delete as DeleteConfirmListener launches it; completion is the launch block's, which the
 * Java caller passes as null and launch supplies.
 */
class JobTaskListDeleteCoroutine(
    private val listener: DeleteConfirmListener,
    private val id: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteJobTask(listener, id)
}
