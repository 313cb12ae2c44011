package app.jobflow.attachments.holders

import kotlinx.coroutines.CoroutineScope

/**
 * The notes tab as its file sheet's actions reach it: the upload runs in its scope, and it hears
 * when the sheet is gone.
 */
interface AttachmentsPresenter : CoroutineScope {
    /** Uploads the file at the path, under the sheet's value: the name given, ':' and the comment. */
    suspend fun uploadFile(filePath: String, nameAndComment: String?)

    /**
     * Separate from uploadFile: the sheet can be gone while an upload launched in this scope still
     * runs.
     */
    fun onSheetDismissed()
}
