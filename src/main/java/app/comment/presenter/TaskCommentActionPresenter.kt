/*
 * Keeps a task's comments in the local database. The list is paged straight from the DAO query for
 * this task. A new comment is inserted locally and then queued as a sync action. Because the list
 * reads from the database, it needs no manual invalidation after an insert. Both methods cast the
 * repository's DAO to CommentDaoImpl, so any other DAO type makes them throw ClassCastException.
 */
package app.comment.presenter

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.common.DateUtils
import app.common.PagingDefaults
import app.core.callbacks.SyncScheduler
import app.dao.CommentDaoImpl
import app.dao.CommentRepository
import app.dao.insertComment
import app.dao.user.UserDaoController
import nz.tordemex.jobflow.data.job.model.Comment
import java.util.UUID

class TaskCommentActionPresenter(
        commentDaoController: CommentRepository,
        userDaoController: UserDaoController,
        syncActionDaoController: SyncActionDaoController,
        workManager: SyncScheduler,
        private val taskUuid: UUID
) : BaseCommentPresenter(commentDaoController, userDaoController, syncActionDaoController, workManager) {



    override fun observeComments(): LiveData<PagedList<Comment>> {
        val dataSourceFactory = (commentDaoController.getCommentDao() as CommentDaoImpl).getAllCommentsOnCurrentTask(taskUuid)
        return dataSourceFactory.toLiveData(PagingDefaults.pagingConfig)
    }

    override suspend fun postComment(comment: String, currentUserFullName: String, currentUserEmail: String, currentUserId: String) {
        val newComment = Comment()
        newComment.uuid = UUID.randomUUID().toString()
        newComment.comment = comment
        newComment.author = currentUserFullName
        // parseInt throws NumberFormatException for an id such as "abc" or "", and that happens
        // before anything is stored.
        newComment.authorId = Integer.parseInt(currentUserId)
        newComment.taskUuid = taskUuid
        newComment.createdAt = DateUtils.getCurrentDate2()
        newComment.locallyCreated = true

        (commentDaoController.getCommentDao() as CommentDaoImpl).insertComment(newComment)
        // The row is inserted before the sync action is queued, so the action always refers to a
        // comment that is already saved. The scheduler is passed along with the action.
        syncActionDaoController.addAction(SyncEntityType.CommentType, newComment, workManager)
    }

}
