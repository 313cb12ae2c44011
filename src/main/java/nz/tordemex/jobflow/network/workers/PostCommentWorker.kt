/*
 * Loads a comment from the comment DAO reached through prefsDao, using the "commentId" input
 * value. If it exists, wraps it in a CommentPostJob driven by a CommentController built from
 * prefsDao and coordinateDao.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.client.core.network.comments.controllers.CommentController
import app.jobs.posting.CommentPostJob
import nz.tordemex.jobflow.data.JobFlowDatabase

class PostCommentWorker(context: Context, private val params: WorkerParameters) :
    BasePostWorker<CommentPostJob>(context, params) {

    override suspend fun createRequest(): CommentPostJob? {
        val database = JobFlowDatabase.instance.get(applicationContext)
        val ownerId = params.inputData.getString("commentId")
        // A missing key falls back to an empty string, so the query still runs rather than being
        // skipped.
        val comment = database.prefsDao.commentDao().getComment(ownerId ?: "")

        // Only the query result decides the outcome. A null comment yields null and no job.
        return if (comment != null)
            CommentPostJob(
                CommentController(
                    database.prefsDao,
                    database.coordinateDao
                ), comment
            )
        else
            null
    }
}
