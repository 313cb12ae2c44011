package app.findjob.view

import app.ui.sheet.AddTaskBottomSheet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate

private suspend fun addTaskFromTemplate(listener: AddTaskConfirmListener, sheet: AddTaskBottomSheet, template: JobTaskTemplate) {
    // A template without an id is sent as id 0 rather than rejected.
    listener.fragment.viewModelFind.addTask(listener.fragment.requireContext(), template.id?:0L)
}

/**
 * The add as AddTaskConfirmListener launches it; completion is the launch block's, which the Java
 * caller passes as null and launch supplies.
 */
class AddTaskCoroutine(
    private val listener: AddTaskConfirmListener,
    private val sheet: AddTaskBottomSheet,
    private val template: JobTaskTemplate,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addTaskFromTemplate(listener, sheet, template)
}
