/*
 * Maps each page of a file descriptor query to JobFileDescriptor objects for Room's limit-offset
 * paging. The base class runs the count and page queries and hands each page's cursor to
 * convertRows. convertRows reads the rows in order in one pass and builds one descriptor per row.
 * The factory reference supplies the dao whose converter turns task_uuid strings into uuid values.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public class JobFileDescriptorPositionalDataSource extends androidx.room.paging.LimitOffsetDataSource<JobFileDescriptor> {
    /**
     * Gives convertRows access to the dao's uuid converter.
     */
    public final JobFileDescriptorDataSourceFactory factory;

    @Override // e.u.t.a
    public List<JobFileDescriptor> convertRows(Cursor cursor) {
        Integer jobId;
        Integer taskId;
        Integer includeOnMobile;
        Integer fileId;
        Long size;
        // Column positions are looked up by name once per page; a column missing from the query
        // throws before any row is read.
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
        // Sized to the page's row count, which the base class's LIMIT caps at the page size.
        ArrayList<JobFileDescriptor> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            JobFileDescriptor jobFileDescriptor = new JobFileDescriptor();
            // Nullable numbers are checked with isNull before reading so a NULL column stays null.
            if (cursor.isNull(jobIdIndex)) {
                jobId = null;
            } else {
                jobId = Integer.valueOf(cursor.getInt(jobIdIndex));
            }
            jobFileDescriptor.setJobId(jobId);
            if (cursor.isNull(taskIdIndex)) {
                taskId = null;
            } else {
                taskId = Integer.valueOf(cursor.getInt(taskIdIndex));
            }
            jobFileDescriptor.setTaskId(taskId);
            jobFileDescriptor.setTaskUuid(this.factory.database.converter.toUuid(cursor.getString(taskUuidIndex)));
            jobFileDescriptor.setIncludeWithInvoice(cursor.getString(includeWithInvoiceIndex));
            // include_on_mobile passes through a nullable Integer first: NULL stays null, 0
            // becomes false, and any other value, such as 1, becomes true.
            if (cursor.isNull(includeOnMobileIndex)) {
                includeOnMobile = null;
            } else {
                includeOnMobile = Integer.valueOf(cursor.getInt(includeOnMobileIndex));
            }
            jobFileDescriptor.setIncludeOnMobile(includeOnMobile == null ? null : Boolean.valueOf(includeOnMobile.intValue() != 0));
            jobFileDescriptor.setId(cursor.getInt(idIndex));
            // uuid and file_uuid stay strings; only task_uuid goes through the converter.
            jobFileDescriptor.setUuid(cursor.getString(uuidIndex));
            if (cursor.isNull(fileIdIndex)) {
                fileId = null;
            } else {
                fileId = Integer.valueOf(cursor.getInt(fileIdIndex));
            }
            jobFileDescriptor.setFileId(fileId);
            jobFileDescriptor.setFileUuid(cursor.getString(fileUuidIndex));
            jobFileDescriptor.setFileName(cursor.getString(fileNameIndex));
            jobFileDescriptor.setLocalFilePath(cursor.getString(localFileIndex));
            jobFileDescriptor.setDescription(cursor.getString(descriptionIndex));
            jobFileDescriptor.setContentType(cursor.getString(contentTypeIndex));
            // Size is read with getLong, so a size above the int range, such as 3000000000, keeps
            // its value.
            if (cursor.isNull(sizeIndex)) {
                size = null;
            } else {
                size = Long.valueOf(cursor.getLong(sizeIndex));
            }
            jobFileDescriptor.setSize(size);
            arrayList.add(jobFileDescriptor);
        }
        return arrayList;
    }

    /**
     * The listed tables decide which changes invalidate this source; inTransaction makes Room run
     * the count and page load in one transaction.
     */
    public JobFileDescriptorPositionalDataSource(JobFileDescriptorDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
        this.factory = factory;
    }
}
