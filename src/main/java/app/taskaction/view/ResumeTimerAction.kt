/*
 * Asks the fragment's presenter, if any, to upload photos for the fragment's task; subcategoryId
 * must be non-null.
 */
package app.taskaction.view

class ResumeTimerAction(
        val fragment: TaskTimerActionsFragment,
        val categoryId: Int?,
        val subcategoryId: Int?
) {
    suspend fun run() {
        fragment.presenter?.uploadTaskPhotos(fragment.taskUuid, categoryId, subcategoryId!!)
    }
}
