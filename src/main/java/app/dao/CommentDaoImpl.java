package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.Comment;

public final class CommentDaoImpl implements ProductTemplateMarker {
    public final Converters converter;
    public final e.u.i_2 database;
    public final e.u.d<Comment> insertionAdapter;
    public final e.u.p deleteAllStatement;
    public final e.u.p deleteByIdStatement;

    public Object insertComment(Object item, i.p.d continuation) {
        return e.u.b_2.a(this.database, true, new InsertCommentCallable(this, (Comment) item), continuation);
    }

    public CommentDaoImpl(final e.u.i_2 database) {
        e.u.d<Comment> adapter = new e.u.d<Comment>(database) {
            @Override
            public String b() {
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT OR REPLACE INTO `");
                sb.append("comments");
                sb.append("` ");
                // A zero id turns into NULL so SQLite assigns a new rowid, and an existing row
                // with the same key is replaced instead of the insert failing.
                sb.append("(`uuid`,`author`,`author_id`,`job_id`,`task_id`,`task_uuid`,`comment`,`created_at`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                return sb.toString();
            }

            @Override
            public void d(e.w.a.f.f_2 statement, Comment comment) {
                if (comment.getUuid() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, comment.getUuid());
                }
                if (comment.getAuthor() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, comment.getAuthor());
                }
                if (comment.getAuthorId() == null) {
                    statement.f.bindNull(3);
                } else {
                    // Author, job and task ids are bound as longs from Integer values; a null
                    // value is stored as NULL.
                    statement.f.bindLong(3, (long) comment.getAuthorId().intValue());
                }
                if (comment.getJobId() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindLong(4, (long) comment.getJobId().intValue());
                }
                if (comment.getTaskId() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindLong(5, (long) comment.getTaskId().intValue());
                }
                String fromUuid = CommentDaoImpl.this.converter.fromUuid(comment.getTaskUuid());
                if (fromUuid == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, fromUuid);
                }
                if (comment.getComment() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, comment.getComment());
                }
                if (comment.getCreatedAt() == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, comment.getCreatedAt());
                }
                statement.f.bindLong(9, (long) (comment.getLocallyCreated() ? 1 : 0));
                // Parameter 10 feeds nullif(?, 0), so an unsaved comment with id 0 gets a fresh
                // id.
                statement.f.bindLong(10, (long) comment.getId());
            }
        };
        this.insertionAdapter = adapter;
        // These flags are created but never read in the shown code.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        this.deleteAllStatement = new e.u.p(database) {
            @Override
            public String b() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("comments");
                return sb.toString();
            }
        };
        this.deleteByIdStatement = new e.u.p(database) {
            @Override
            public String b() {
                StringBuilder sb = new StringBuilder();
                // Empties the comments table with no filter.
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
}
