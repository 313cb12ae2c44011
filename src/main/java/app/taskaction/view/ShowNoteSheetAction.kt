/*
 * Writes the note text onto the owner's activity log, then saves that log through the presenter.
 */
package app.taskaction.view

class ShowNoteSheetAction(
        val owner: ActivityLogActionListener,
        val noteText: String) {
    suspend fun run() {
        owner.activityLog.activityLog.note = noteText
        owner.fragment.presenter?.saveActivityLog(owner.activityLog)
    }
}
