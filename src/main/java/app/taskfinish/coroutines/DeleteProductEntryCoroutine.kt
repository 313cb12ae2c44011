/*
 * Deletes the product entry for the given task UUID through the fragment's product presenter.
 */
package app.taskfinish.coroutines

import java.util.UUID
import nz.tordemex.jobflow.ui.taskfinish.view.TaskFinishFragment

suspend fun deleteProductEntry(taskUuid: UUID, deleteButton: TaskFinishFragment){
    TaskFinishFragment.requireProductPresenter(deleteButton).deleteProductEntry(taskUuid)
}
