/*
 * Shows a job's comments by fetching them from the server through the job API into a paged list,
 * and sends new comments straight to the comment API without writing them to the local database.
 * observeComments keeps the factory it builds in dataSourceFactory. After a successful post,
 * postComment invalidates that factory's data source so the list fetches again. The reload only
 * happens if observeComments has already been called.
 */
package app.comment.presenter

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.cache.sync.SyncActionDaoController
import app.common.AppCoroutineScope.ViewUtils
import app.core.callbacks.SyncScheduler
import app.dao.CommentRepository
import app.dao.user.UserDaoController
import app.data.repository.JobApi
import app.data.repository.getJobComments
import app.network.comments.CommentApi
import app.network.core.DataSourceFactory
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.data.job.model.Comment
import nz.tordemex.jobflow.network.comments.models.CommentRequest
import org.threeten.bp.OffsetDateTime
import retrofit2.HttpException
import java.util.UUID

class JobCommentActionPresenter(
        commentDaoController: CommentRepository,
        userDaoController: UserDaoController,
        syncActionDaoController: SyncActionDaoController,
        workManager: SyncScheduler,
        private val jobId: Int
) : BaseCommentPresenter(commentDaoController, userDaoController,syncActionDaoController,workManager) {

    /**
     * Null until observeComments runs, and replaced on each call, so only the most recently built
     * list is refreshed after a post.
     */
    private var dataSourceFactory: DataSourceFactory<Comment>? = null

    override fun observeComments():LiveData<PagedList<Comment>>{
        val jobApi = ServiceFactory.createService(JobApi::class.java, userDaoController, false)

        val factory = DataSourceFactory<Comment> {
            // A null response or a null body falls back to an empty list, so a failed fetch shows
            // no comments instead of an error.
            val awaitResponse = ViewUtils.awaitResponse(jobApi.getJobComments(jobId))
            val response = awaitResponse?.body()
            response?:emptyList()
        }
        dataSourceFactory = factory
        // The whole list comes back from one call and is served in pages of 50, with placeholders
        // off so the list holds only items already loaded.
        return factory.toLiveData(PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build())

    }

    /**
     * Suspends until the server answers, and throws on a transport error or a non-success
     * response.
     */
    override suspend fun postComment(comment: String, currentUserFullName: String, currentUserEmail: String, currentUserId: String) {

        try {
            val commentApi = ServiceFactory.createService(CommentApi::class.java, userDaoController, false)

            val commentRequest = CommentRequest().also {request ->
                request.uuid = UUID.randomUUID().toString()
                request.comment = comment
                request.jobId = jobId
                request.createdTimestamp = OffsetDateTime.now().toString()
            }

            // A response that arrives but is not successful is turned into an HttpException, so
            // the caller handles it the same way as a network failure.
            commentApi.postComment(commentRequest).await()
                .also { if (!it.isSuccessful) throw HttpException(it) }
        }catch (e:Exception){
            // A failed post is passed on to the caller, leaving the list unrefreshed and the comment unsaved,
            // with no local copy or queued retry.
            throw e
        }

        try {
            // The data source is null when observeComments was never called, and then nothing is
            // reloaded.
            dataSourceFactory?.dataSource?.invalidate()
        }catch(e:Exception){

        }

    }

}
