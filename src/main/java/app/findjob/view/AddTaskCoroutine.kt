package app.findjob.view

import app.ui.sheet.AddTaskBottomSheet
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate

private suspend fun addTaskFromTemplate(listener: AddTaskConfirmListener, sheet: AddTaskBottomSheet, template: JobTaskTemplate) {
    // A template without an id is sent as id 0 rather than rejected.
    listener.fragment.viewModelFind.addTask(sheet.requireContext(), template.id?:0L)
}
