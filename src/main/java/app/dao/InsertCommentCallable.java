/*
 * Inserts one Comment through the CommentDaoImpl insertion adapter in a Room transaction and
 * returns the row id, boxed as a Long.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Comment;

public class InsertCommentCallable implements Callable {
    public final Comment comment;
    public final CommentDaoImpl dao;

    public InsertCommentCallable(CommentDaoImpl dao, Comment comment) {
        this.dao = dao;
        this.comment = comment;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();

        Object result;
        try {
            result = this.dao.insertionAdapter.insertAndReturnId(this.comment);
            this.dao.database.setTransactionSuccessful();
        } finally {
            // Runs on every path; if the insert threw, the unmarked transaction is rolled back.
            this.dao.database.endTransaction();
        }

        return result;
    }
}
