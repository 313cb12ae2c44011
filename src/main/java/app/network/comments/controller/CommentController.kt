/*
 * Sends one comment to the server and stores the server's copy in the local comment store.
 * postComment copies the comment's text, timestamp, job and task ids into a CommentRequest and
 * posts it through ServiceFactory's authorized client. A thrown exception or an error response
 * becomes a failed Resource2 carrying the HTTP code when there is one. On success the returned
 * comment is inserted locally, after the local row is deleted if the comment was created on the
 * device.
 */
package app.network.comments.controller

import app.dao.CommentRepository
import app.dao.user.UserDaoController
import app.network.comments.CommentApi
import app.network.core.Resource2
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.data.job.model.Comment
import nz.tordemex.jobflow.network.comments.models.CommentRequest
import retrofit2.Response

class CommentController(val commentDaoController: CommentRepository,
                        val userDaoController: UserDaoController) {

    suspend fun postComment(comment: Comment): Resource2<Comment> {
        val commentRequest = CommentRequest()
        commentRequest.comment = comment.comment
        commentRequest.createdTimestamp = comment.createdAt
        commentRequest.jobId = comment.jobId
        commentRequest.taskId = comment.taskId

        var error: Exception? = null
        val result: Response<Comment>? = try {
            val commentApi: CommentApi = ServiceFactory.createService(CommentApi::class.java, userDaoController)
            commentApi.postComment(commentRequest).await()
        } catch (exception: Exception) {
            exception.printStackTrace()
            error = exception
            null
        }

        // A thrown exception leaves result null, so the code is null too; a non-2xx response
        // carries an error body and keeps its status code.
        if (error != null || result?.errorBody() != null) {
            return Resource2(false, error, result?.code())
        }

        val data = result?.body()
        if (data != null) {
            // Deleting by the device-side id first keeps the store from holding both the local row
            // and the server's copy when their ids differ.
            if (comment.isLocallyCreated) {
                // Delete local
                commentDaoController.commentDao.deleteById(comment.id.toString())
            }

            commentDaoController.commentDao.insertComment(data)
        }

        if (data == null) return Resource2(false, error, result?.code())
        return Resource2(true, data!!, result?.code())
    }

}
