/*
 * Presenter state for one task's detail screen, fixed to a single task uuid at construction. Each
 * paged stream acquires a Room query and binds the task uuid as text, or NULL when the converter
 * yields null. It then wraps the query in a data source factory and builds a LivePagedList with
 * the shared paging config. Task observation delegates to the task DAO, and note saving to the
 * inherited persistNotes. Four flags track uploading, editing, deleting and navigating.
 */
package app.job.view;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import app.common.PagingDefaults;
import app.core.callbacks.SyncScheduler;
import app.dao.JobActivityDao;
import app.dao.ActivityLogDataSourceFactory;
import app.dao.ActivityLogRepository;
import app.dao.AddressFileDescriptorDao;
import app.dao.AddressFileDescriptorFactory;
import app.dao.AddressFileDescriptorRepository;
import app.dao.FileDescriptorLoader;
import app.dao.JobDaoController;
import app.dao.JobDaoImpl;
import app.dao.FileDescriptorDao2;
import app.dao.JobFileDescriptorDataSourceFactory;
import app.dao.JobSiteNotesDataSourceFactory;
import app.dao.TaskDaoController;
import app.dao.user.UserDaoController;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

@SuppressWarnings({"StatementWithEmptyBody"})
public final class TaskDetailViewModel
        extends BaseNotesPresenter {

    // Supplied at construction; their underlying DAOs are read directly to reuse each DAO's uuid
    // converter and build raw queries.
    public final ActivityLogRepository activityLogDao;
    public final JobDaoController jobDao;
    public final TaskDaoController taskDao;

    @Override
    public LiveData<PagedList<InflatedActivityLog>> observeActivityLogs() {
        // Paged query built directly against the Room DAO implementation.
        JobActivityDao dao =
                activityLogDao.getActivityLogDao();
        // Lists only entries whose notes are non-null and non-empty, oldest first by created_at;
        // the single placeholder is the task uuid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM activity_log\n        WHERE notes IS NOT NULL\n        AND notes != ''\n        AND task_uuid = ?\n        ORDER BY created_at\n        ",
                1);
        // A null conversion binds SQL NULL, and task_uuid = NULL is never true, so the list is
        // then empty.
        String uuid = dao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        ActivityLogDataSourceFactory factory =
                new ActivityLogDataSourceFactory(dao, query);
        // Each call builds a new LiveData with its own factory, so repeated calls do not share
        // paging state.
        return new androidx.paging.LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    // Fixed for the presenter's lifetime; every query here and the upload target use it.
    public final UUID taskUuid;

    public boolean uploading;

    @Override
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean confirmed;

    @Override
    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean editing;

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean navigating;

    @Override
    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    public boolean deleting;

    @Override
    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public TaskDetailViewModel(ActivityLogRepository activityLogDao,
                               FileDescriptorLoader jobFileDescriptorDaoController,
                               AddressFileDescriptorRepository addressFileDescriptorDaoController,
                               JobDaoController jobDaoController,
                               TaskDaoController taskDaoController,
                               UserDaoController userDaoController,
                               SyncScheduler workManager, UUID taskUuid) {
        // The file loaders, user controller and scheduler go to the base presenter, which holds
        // the file DAO controllers read by observeJobFiles and observeAddressFiles.
        super(userDaoController, jobFileDescriptorDaoController, addressFileDescriptorDaoController, workManager);
        this.activityLogDao =
                activityLogDao;
        jobDao =
                jobDaoController;
        taskDao =
                taskDaoController;
        this.taskUuid =
                taskUuid;
    }

    @Override
    public boolean isIdle() {
        // Example: editing true and the rest false gives false; only with all four flags false is
        // the screen idle, and confirmed plays no part.
        return !uploading && !editing && !deleting && !navigating;
    }

    @Override
    public LiveData<InflatedTask> observeTask() {
        // Delegates to the task DAO's lookup by uuid, without paging.
        return taskDao.observeTaskByUuid(taskUuid);
    }

    @Override
    public LiveData<PagedList<JobSiteNotesView>> observeSiteNotes() {
        JobDaoImpl dao =
                jobDao.jobDao;
        // The task uuid is bound twice: once for job site notes, once for task addresses.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT distinct job_site_notes_view.*\n        FROM job_site_notes_view \n        join tasks on tasks.job_id = job_site_notes_view.job_id\n        WHERE tasks.uuid = ?\n        AND (job_site_note IS NOT NULL or site_note IS NOT NULL)\n        union all select 0, addresses.id, addresses.name, null, addresses.notes\n        from taskaddressjoin\n        join tasks on tasks.uuid = taskaddressjoin.task_uuid\n        join addresses on taskaddressjoin.address_id = addresses.id\n        where tasks.uuid = ?\n        and (tasks.job_id is null or tasks.job_id = 0)\n        ",
                2);
        String uuid = dao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // Converted again for the second placeholder; both bind the same value, so a null result
        // empties both halves.
        String addressUuid = dao.uuidConverter.fromUuid(taskUuid);
        if (addressUuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, addressUuid);
        }
        JobSiteNotesDataSourceFactory factory =
                new JobSiteNotesDataSourceFactory(dao, query);
        return new androidx.paging.LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<PagedList<JobFileDescriptor>> observeJobFiles() {
        // Cast to the concrete type to reach its uuid converter; any other implementation would
        // throw ClassCastException.
        FileDescriptorDao2 dao =
                (FileDescriptorDao2) jobFileDescriptorDaoController.fileDescriptorDao;
        // Files linked either to the task's job or directly to the task, sorted by file name
        // ignoring case.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT file_descriptor.* \n        FROM tasks\n        join file_descriptor on file_descriptor.job_id = tasks.job_id or file_descriptor.task_uuid = tasks.uuid\n        WHERE tasks.uuid = ?\n        order by lower(file_name) asc",
                1);
        String uuid = dao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        JobFileDescriptorDataSourceFactory factory =
                new JobFileDescriptorDataSourceFactory(dao, query);
        return new androidx.paging.LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<PagedList<AddressFileDescriptor>> observeAddressFiles() {
        AddressFileDescriptorDao dao =
                (AddressFileDescriptorDao) addressFileDescriptorDaoController.dao;
        // Left joins let either a job address or a task address link a file; distinct drops
        // duplicates when an address is linked both ways.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT distinct address_file_descriptor.* FROM \n        tasks\n        left join jobaddressjoin on jobaddressjoin.job_id = tasks.job_id\n        left join taskaddressjoin on task_uuid = tasks.uuid\n        join address_file_descriptor on jobaddressjoin.address_id = address_file_descriptor.address_id or address_file_descriptor.address_id = taskaddressjoin.address_id\n        WHERE tasks.uuid = ? \n        order by lower(file_name) asc\n        ",
                1);
        String uuid = dao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        AddressFileDescriptorFactory factory =
                new AddressFileDescriptorFactory(dao, query);
        return new androidx.paging.LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public Object saveNotes(
            String notes,
            String details,
            String description,
            String jobNotes,
            Continuation<? super Unit> continuation) {
        // The task uuid is supplied here; the caller's four texts pass through in order.
        Object result = persistNotes(taskUuid,
                "",
                notes,
                details,
                description,
                jobNotes,
                continuation);
        // If persistNotes suspends, the marker is returned so the coroutine resumes later;
        // otherwise completion yields Unit regardless of persistNotes' result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }


    /** A file uploaded from the task's notes belongs to the task. */
    @Override
    public UUID uploadTaskUuid() {
        return taskUuid;
    }
}
