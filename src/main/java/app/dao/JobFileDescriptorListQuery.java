/*
 * Reads every row of a file descriptor query into a list of JobFileDescriptor objects inside one
 * database transaction. The call maps each row field by field, using the dao's converter for the
 * task uuid. It then marks the transaction successful, closes the cursor and releases the query.
 * Because the query is released at the end, each instance serves one call.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public class JobFileDescriptorListQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final FileDescriptorDao2 database;

    public JobFileDescriptorListQuery(FileDescriptorDao2 dao, androidx.room.RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        ArrayList<JobFileDescriptor> arrayList;
        this.database.database.beginTransaction();
        try {
            // false means Room does not copy the cursor into memory first; the mapping below reads
            // each row only once.
            Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, false, null);
            try {
                // Indices are looked up by column name once per call. A missing column throws
                // before any row is mapped, and the transaction then ends without the success
                // mark.
                int jobIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
                int taskIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                int taskUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
                int includeWithInvoiceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "include_with_invoice");
                int includeOnMobileIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "include_on_mobile");
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                int fileUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_uuid");
                int fileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                int localFileIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "local_file");
                int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
                int sizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "size");
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    JobFileDescriptor jobFileDescriptor = new JobFileDescriptor();
                    // Nullable integer columns are checked with isNull first so NULL stays null
                    // instead of reading as a number.
                    jobFileDescriptor.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                    jobFileDescriptor.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                    jobFileDescriptor.setTaskUuid(this.database.converter.toUuid(cursor.getString(taskUuidIndex)));
                    jobFileDescriptor.setIncludeWithInvoice(cursor.getString(includeWithInvoiceIndex));
                    // include_on_mobile is read as a nullable integer and then mapped to a
                    // Boolean: NULL gives null, 0 gives false, and any other value, such as 1,
                    // gives true.
                    Integer num = null;
                    if (!cursor.isNull(includeOnMobileIndex)) {
                        num = Integer.valueOf(cursor.getInt(includeOnMobileIndex));
                    }
                    jobFileDescriptor.setIncludeOnMobile(num == null ? null : Boolean.valueOf(num.intValue() != 0));
                    jobFileDescriptor.setId(cursor.getInt(idIndex));
                    // The row's own uuid and file_uuid stay strings, unlike task_uuid, which goes
                    // through the converter.
                    jobFileDescriptor.setUuid(cursor.getString(uuidIndex));
                    jobFileDescriptor.setFileId(cursor.isNull(fileIdIndex) ? null : Integer.valueOf(cursor.getInt(fileIdIndex)));
                    jobFileDescriptor.setFileUuid(cursor.getString(fileUuidIndex));
                    jobFileDescriptor.setFileName(cursor.getString(fileNameIndex));
                    jobFileDescriptor.setLocalFilePath(cursor.getString(localFileIndex));
                    jobFileDescriptor.setDescription(cursor.getString(descriptionIndex));
                    jobFileDescriptor.setContentType(cursor.getString(contentTypeIndex));
                    // Size is read as a long, so values beyond the int range keep their full
                    // value.
                    jobFileDescriptor.setSize(cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex)));
                    arrayList.add(jobFileDescriptor);
                }
                // Reached only when every row mapped without throwing.
                this.database.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Returns the query to Room's pool; after this the instance must not be called
                // again.
                this.query.release();
            }
        } finally {
            this.database.database.endTransaction();
        }
        return arrayList;
    }
}
