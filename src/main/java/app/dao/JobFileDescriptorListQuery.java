package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

/**
 * Reads all matching file descriptors as one list inside a transaction.
 */
public class JobFileDescriptorListQuery implements Callable {
    public final e.u.m_2 query;
    public final FileDescriptorDao2 database;

    public JobFileDescriptorListQuery(FileDescriptorDao2 dao, e.u.m_2 query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        ArrayList<JobFileDescriptor> arrayList;
        this.database.database.c();
        try {
            // Passes false to the query helper, unlike the template queries, which pass true.
            Cursor cursor = e.u.u.b_2.b(this.database.database, this.query, false, null);
            try {
                int jobIdIndex = e.r.y.f_2.m(cursor, "job_id");
                int taskIdIndex = e.r.y.f_2.m(cursor, "task_id");
                int taskUuidIndex = e.r.y.f_2.m(cursor, "task_uuid");
                int includeWithInvoiceIndex = e.r.y.f_2.m(cursor, "include_with_invoice");
                int includeOnMobileIndex = e.r.y.f_2.m(cursor, "include_on_mobile");
                int idIndex = e.r.y.f_2.m(cursor, "id");
                int uuidIndex = e.r.y.f_2.m(cursor, "uuid");
                int fileIdIndex = e.r.y.f_2.m(cursor, "file_id");
                int fileUuidIndex = e.r.y.f_2.m(cursor, "file_uuid");
                int fileNameIndex = e.r.y.f_2.m(cursor, "file_name");
                int localFileIndex = e.r.y.f_2.m(cursor, "local_file");
                int descriptionIndex = e.r.y.f_2.m(cursor, "description");
                int contentTypeIndex = e.r.y.f_2.m(cursor, "content_type");
                int sizeIndex = e.r.y.f_2.m(cursor, "size");
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    JobFileDescriptor jobFileDescriptor = new JobFileDescriptor();
                    // Nullable numeric columns are checked before reading, because getInt on NULL
                    // would give 0.
                    jobFileDescriptor.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                    jobFileDescriptor.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                    jobFileDescriptor.setTaskUuid(this.database.converter.toUuid(cursor.getString(taskUuidIndex)));
                    jobFileDescriptor.setIncludeWithInvoice(cursor.getString(includeWithInvoiceIndex));
                    // NULL stays null; otherwise 0 maps to false and any other value to true.
                    Integer num = null;
                    if (!cursor.isNull(includeOnMobileIndex)) {
                        num = Integer.valueOf(cursor.getInt(includeOnMobileIndex));
                    }
                    jobFileDescriptor.setIncludeOnMobile(num == null ? null : Boolean.valueOf(num.intValue() != 0));
                    jobFileDescriptor.setId(cursor.getInt(idIndex));
                    jobFileDescriptor.setUuid(cursor.getString(uuidIndex));
                    jobFileDescriptor.setFileId(cursor.isNull(fileIdIndex) ? null : Integer.valueOf(cursor.getInt(fileIdIndex)));
                    jobFileDescriptor.setFileUuid(cursor.getString(fileUuidIndex));
                    jobFileDescriptor.setFileName(cursor.getString(fileNameIndex));
                    jobFileDescriptor.setLocalFilePath(cursor.getString(localFileIndex));
                    jobFileDescriptor.setDescription(cursor.getString(descriptionIndex));
                    jobFileDescriptor.setContentType(cursor.getString(contentTypeIndex));
                    // The size is read as a long, so byte counts above the int range stay intact.
                    jobFileDescriptor.setSize(cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex)));
                    arrayList.add(jobFileDescriptor);
                }
                // Marks the transaction successful only after every row has been mapped.
                this.database.database.l();
            } finally {
                cursor.close();
                this.query.x();
            }
        } finally {
            // Ends the transaction on every path.
            this.database.database.g();
        }
        return arrayList;
    }
}
