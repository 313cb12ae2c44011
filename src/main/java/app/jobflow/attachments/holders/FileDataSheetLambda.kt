package app.jobflow.attachments.holders

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The upload that the file sheet's upload action (DeleteNoteAction) launches with the sheet's
 * value; completion is the launch block's, which the Java caller passes as null and launch
 * supplies.
 */
class FileDataSheetLambda(
    private val action: DeleteNoteAction,
    private val value: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * The path is read from the action when the block runs, not when the block is made; value is
     * the sheet's.
     */
    override suspend fun invoke(scope: CoroutineScope) = action.viewModel.uploadFile(action.pendingValue, value)
}
