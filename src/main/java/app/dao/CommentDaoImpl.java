/*
 * Stores comment rows through Room and builds a paged query for the comments tied to one task. The
 * constructor prepares an INSERT OR REPLACE adapter and two reusable DELETE statements on the
 * comments table, all on the same database. insertComment runs the insert through Room's coroutine
 * executor inside a transaction. getAllCommentsOnCurrentTask binds the task uuid as text through
 * the shared converter and wraps the query in a CommentDataSourceFactory, which creates the data
 * sources that run it.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.Comment;

public final class CommentDaoImpl implements ProductTemplateMarker {
    public final Converters converter;
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<Comment> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;

    /**
     * A suspending insert, so it takes a Continuation and returns Object; true asks Room to run
     * the callable inside a transaction.
     */
    public Object insertComment(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertCommentCallable(this, (Comment) item), continuation);
    }

    public CommentDaoImpl(final androidx.room.RoomDatabase database) {
        // With OR REPLACE, a conflicting existing row is replaced instead of the insert failing.
        androidx.room.EntityInsertionAdapter<Comment> adapter = new androidx.room.EntityInsertionAdapter<Comment>(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT OR REPLACE INTO `");
                sb.append("comments");
                sb.append("` ");
                // Placeholders follow the column list in order. nullif turns an id of 0 into NULL
                // so the database assigns a key for an unsaved comment, while any other id
                // replaces the row with that id.
                sb.append("(`uuid`,`author`,`author_id`,`job_id`,`task_id`,`task_uuid`,`comment`,`created_at`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                return sb.toString();
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Comment comment) {
                if (comment.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comment.getUuid());
                }
                if (comment.getAuthor() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comment.getAuthor());
                }
                if (comment.getAuthorId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) comment.getAuthorId().intValue());
                }
                if (comment.getJobId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) comment.getJobId().intValue());
                }
                if (comment.getTaskId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) comment.getTaskId().intValue());
                }
                // The task uuid is turned into text by the shared converter, and a null result is
                // stored as NULL.
                String fromUuid = CommentDaoImpl.this.converter.fromUuid(comment.getTaskUuid());
                if (fromUuid == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromUuid);
                }
                if (comment.getComment() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, comment.getComment());
                }
                if (comment.getCreatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, comment.getCreatedAt());
                }
                // locallyCreated is stored as 1 or 0; id is bound as is, and nullif maps 0 to
                // NULL.
                statement.bindLong(9, (long) (comment.getLocallyCreated() ? 1 : 0));
                statement.bindLong(10, (long) comment.getId());
            }
        };
        this.insertionAdapter = adapter;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        // Shared statements compile their SQL once and are reused across runs.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("comments");
                return sb.toString();
            }
        };
        // The single placeholder takes the id of the row to delete and must be bound before each
        // run.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("comments");
                sb.append(" WHERE ");
                sb.append("id");
                sb.append(" = ?");
                return sb.toString();
            }
        };
        this.database = database;
        this.converter = new Converters();
    }

    /** The task's comments and those on its job, oldest first. */
    public CommentDataSourceFactory getAllCommentsOnCurrentTask(java.util.UUID taskUuid) {
        // tasks.uuid = ? picks the task. A comment matches when it names that task by uuid or by
        // id, or belongs to the task's job. Sorting by id after created_at keeps comments with
        // equal timestamps in a fixed order.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT comments.* FROM comments JOIN tasks ON tasks.uuid = ?"
                        + " WHERE comments.task_uuid = tasks.uuid OR comments.task_id = tasks.id"
                        + " OR comments.job_id = tasks.job_id ORDER BY comments.created_at, comments.id", 1);
        String uuid = this.converter.fromUuid(taskUuid);
        // A null uuid binds NULL, and since = never matches NULL in SQL, the query then returns no
        // rows.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        return new CommentDataSourceFactory(this, query);
    }
}
