package app.comment.view

import app.common.AppPreferences
import app.comment.postComment
import app.common.DateUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R

internal suspend fun CommentFragment.onPostCommentClicked() {
    val commentText = commentInput?.text?.toString().orEmpty()

    // Blank or whitespace-only input posts nothing and keeps the screen open.
    if (commentText.isBlank()) return

    // A missing username or user id is sent as an empty string.
    // A failed post keeps the text and the screen, and says so.
    try {
    presenter?.postComment(
        commentText = commentText,
        commentSender = AppPreferences.preferences?.getString("username", null).orEmpty(),
        commentDate = DateUtils.getCurrentDate2(),
        commentUserId = AppPreferences.preferences?.getString("user_id", null).orEmpty()
    )
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showMessage(getString(R.string.error_generic)) }
        return
    }
    // Clearing the input and navigating back touch views, so they run on the main thread.
    withContext(Dispatchers.Main) {
        commentInput?.setText("")
        navigateBack()
    }
}

/**
 * The coroutine that the post button and the input's editor action launch; the completion that
 * its callers pass is the launch's own, so it is not kept.
 */
class PostCommentContinuation(private val fragment: CommentFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.onPostCommentClicked()
}
