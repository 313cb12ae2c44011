/*
 * Saves details for the owner fragment's task, with its category and reason, through the
 * presenter.
 */
package app.taskaction.view

class ShowPauseSheetAction(
        val owner: TaskSubmitListener,
        val categoryId: Int?,
        val subcategoryId: Int?,
        val reasonText: String?
) {
    suspend fun run() {
        // A null reason is sent as empty text, and a null subcategoryId throws.
        owner.fragment.presenter?.saveTaskDetails(owner.fragment.taskUuid, categoryId, subcategoryId!!, reasonText
                ?: "", null)
    }
}
