/*
 * Invoking this object stores a comment through the repository's insert.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Comment

class CommentInsertContinuation(private val commentRepository: CommentRepository) {
    suspend operator fun invoke(comment: Comment) {
        commentRepository.insert(comment)
    }
}
