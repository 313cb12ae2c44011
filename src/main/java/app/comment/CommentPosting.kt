package app.comment

/**
 * CommentPresenter's postComment in the suspending form that its Kotlin implementers and callers
 * use; CommentPresenter declares it again in its compiled form (with the Continuation).
 */
interface CommentPosting {
    /**
     * The presenter also declares this in its Continuation form; Kotlin callers reach this
     * suspending one through the cast in the extension below.
     */
    suspend fun postComment(commentText: String, commentSender: String, commentDate: String, commentUserId: String)
}

/** CommentPresenter's postComment with its arguments named, as its Kotlin callers name them. */
suspend fun CommentPresenter.postComment(commentText: String, commentSender: String, commentDate: String, commentUserId: String) =
    (this as CommentPosting).postComment(commentText, commentSender, commentDate, commentUserId)
