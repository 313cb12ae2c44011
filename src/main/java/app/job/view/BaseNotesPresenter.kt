package app.job.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.common.AppCoroutineScope
import app.core.callbacks.SyncScheduler
import app.dao.AddressFileDescriptorRepository
import app.dao.FileDescriptorLoader
import app.dao.insert
import app.dao.user.UserDaoController
import app.files.controllers.AddressFileRepository
import app.files.controllers.JobFileController
import app.jobflow.attachments.AttachmentsEvents
import app.jobflow.attachments.AttachmentsViewModel
import app.jobflow.docket.network.NetworkLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor
import nz.tordemex.jobflow.data.job.model.FileDescriptor
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import nz.tordemex.jobflow.data.job.model.JobSiteNotesView
import nz.tordemex.jobflow.network.workers.PostFileWorker
import java.io.File
import java.io.InputStream
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The notes tab's presenter: a task's notes, site notes and files from the local database
 * (TaskDetailViewModel), or a job's from the server (JobNotesPresenter). The two give the lists
 * and the tab's section flags under names of their own; each name here hands on to the other, so
 * that the one a presenter gives is the one the tab reaches.
 */
abstract class BaseNotesPresenter(
    @JvmField val userDaoController: UserDaoController,
    @JvmField val jobFileDescriptorDaoController: FileDescriptorLoader,
    @JvmField val addressFileDescriptorDaoController: AddressFileDescriptorRepository,
    @JvmField val workManager: SyncScheduler,
) : AttachmentsViewModel, AppCoroutineScope {
    /**
     * Cleared on detach so the presenter holds no view after the tab goes.
     */
    private var view: AttachmentsEvents? = null
    /**
     * Each section flag is stored here first; the subclass's hook only hears of the change.
     */
    private var taskEnabled = false
    private var jobNotesEnabled = false
    private var siteNotesEnabled = false
    private var activityLogEnabled = false
    private var filesEnabled = false
    private var addressFilesEnabled = false

    override fun detach() {
        view = null
    }

    override fun setView(view: AttachmentsEvents?) {
        this.view = view
    }

    /**
     * Each list goes override, observe name, get name; a subclass overrides either. The default
     * LiveData never emits, so the section stays empty.
     */
    override fun getInflatedTask(): LiveData<InflatedTask> = observeTask()
    open fun observeTask(): LiveData<InflatedTask> = getTask()
    open fun getTask(): LiveData<InflatedTask> = MutableLiveData()

    override fun getActivityLogs(): LiveData<PagedList<InflatedActivityLog>> = observeActivityLogs()
    open fun observeActivityLogs(): LiveData<PagedList<InflatedActivityLog>> = MutableLiveData()

    override fun getSiteNotes(): LiveData<PagedList<JobSiteNotesView>> = observeSiteNotes()
    open fun observeSiteNotes(): LiveData<PagedList<JobSiteNotesView>> = getJobSiteNotes()
    open fun getJobSiteNotes(): LiveData<PagedList<JobSiteNotesView>> = MutableLiveData()

    override fun getJobFiles(): LiveData<PagedList<JobFileDescriptor>> = observeJobFiles()
    open fun observeJobFiles(): LiveData<PagedList<JobFileDescriptor>> = getFileDescriptors()
    open fun getFileDescriptors(): LiveData<PagedList<JobFileDescriptor>> = MutableLiveData()

    override fun getAddressFiles(): LiveData<PagedList<AddressFileDescriptor>> = observeAddressFiles()
    open fun observeAddressFiles(): LiveData<PagedList<AddressFileDescriptor>> = getAddressFileDescriptors()
    open fun getAddressFileDescriptors(): LiveData<PagedList<AddressFileDescriptor>> = MutableLiveData()

    // The tab's sections: each flag is kept here and handed on to the presenter's own name for it.
    override fun getTaskEnabled() = taskEnabled
    override fun setTaskEnabled(enabled: Boolean) {
        taskEnabled = enabled
        // The flag is stored before the hook runs, so the hook may read the getter.
        setUploading(enabled)
    }
    open fun setUploading(uploading: Boolean) = setEditable(uploading)
    open fun setEditable(editable: Boolean) {}

    override fun getJobNotesEnabled() = jobNotesEnabled
    override fun setJobNotesEnabled(enabled: Boolean) {
        jobNotesEnabled = enabled
        setNavigating(enabled)
    }
    open fun setNavigating(navigating: Boolean) = setShowProgress(navigating)
    open fun setShowProgress(showProgress: Boolean) {}

    override fun getSiteNotesEnabled() = siteNotesEnabled
    override fun setSiteNotesEnabled(enabled: Boolean) {
        siteNotesEnabled = enabled
        setDeleting(enabled)
    }
    open fun setDeleting(deleting: Boolean) = setRefreshing(deleting)
    open fun setRefreshing(refreshing: Boolean) {}

    override fun getActivityLogEnabled() = activityLogEnabled
    override fun setActivityLogEnabled(enabled: Boolean) {
        activityLogEnabled = enabled
        setEditing(enabled)
    }
    open fun setEditing(editing: Boolean) = setHidden(editing)
    open fun setHidden(hidden: Boolean) {}

    /** The activity log has entries to show. */
    override fun isAttachmentsAllowed() = isEditing()
    /**
     * Gives the activity log flag unless a subclass overrides isEditing or isHidden.
     */
    open fun isEditing() = isHidden()
    open fun isHidden() = activityLogEnabled

    override fun getFilesEnabled() = filesEnabled
    override fun setFilesEnabled(enabled: Boolean) {
        filesEnabled = enabled
        setConfirmed(enabled)
    }
    open fun setConfirmed(confirmed: Boolean) = setLoading(confirmed)
    open fun setLoading(loading: Boolean) {}

    /** The activity log is opened out. */
    override fun isSaving() = isConfirmed()
    open fun isConfirmed() = isLoading()
    open fun isLoading() = filesEnabled

    /** No section has anything to show. */
    override fun isEditable() = isIdle()
    /**
     * The files and address files flags are left out of this test.
     */
    open fun isIdle() = !taskEnabled && !jobNotesEnabled && !siteNotesEnabled && !activityLogEnabled

    override fun setAddressFilesEnabled(enabled: Boolean) {
        addressFilesEnabled = enabled
    }

    /**
     * Nothing here follows the network: a task's lists follow the local tables that the sync
     * fills, and a job's load again each time the tab binds them.
     */
    override fun observeAttachments(owner: LifecycleOwner, network: NetworkLiveData) {
    }

    /**
     * A task's notes save, which TaskDetailViewModel hands on to persistNotes. Nothing in the app
     * calls it (the notes tab only reads notes), so it stores nothing.
     */
    override fun saveAddress(first: String?, second: String, third: String, fourth: String, continuation: Continuation<in Unit>): Any? =
        (suspend { saveNotes(first, second, third, fourth) }).startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Does nothing unless a subclass overrides it.
     */
    open suspend fun saveNotes(notes: String?, details: String, description: String, jobNotes: String) {}
    open suspend fun persistNotes(taskUuid: UUID, title: String, notes: String?, details: String, description: String, jobNotes: String) {}

    /** The file's local copy, fetched from the server when the device has none. */
    override fun resolveFileUri(context: Context, file: FileDescriptor, continuation: Continuation<in String>): Any? =
        (suspend { fetchFile(context, file) }).startCoroutineUninterceptedOrReturn(@Suppress("UNCHECKED_CAST") (continuation as Continuation<String?>))

    private suspend fun fetchFile(context: Context, file: FileDescriptor): String? {
        // Address files are tested first; any other descriptor is cast to JobFileDescriptor and
        // throws if it is not one.
        val result = if (file is AddressFileDescriptor) {
            AddressFileRepository(context, userDaoController, addressFileDescriptorDaoController).downloadFile(file)
        } else {
            JobFileController(context, userDaoController, jobFileDescriptorDaoController).downloadFile(file as JobFileDescriptor)
        }
        // Null when the download failed, or when it succeeded but no file exists at the local
        // path.
        return if (result.success) file.localFilePath?.takeIf { File(it).exists() } else null
    }

    /**
     * Copies the picked content into the directory and gives the copy's path. The copy is written
     * beside it first, as a camera's photo is already there under the same name.
     */
    override fun saveStreamToFile(input: InputStream, fileName: String, directory: File, continuation: Continuation<in String>): Any? =
        (suspend {
            withContext(Dispatchers.IO) {
                // An empty name gets a random UUID, so the copy never takes the directory's own
                // path.
                val file = File(directory, fileName.ifEmpty { UUID.randomUUID().toString() })
                // In the same directory, so the move stays on one file system and needs no second
                // copy.
                val copy = File.createTempFile("copy", null, directory)
                // Both streams close when the copy ends, even if it throws.
                input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
                // Replaces any file already under that name.
                Files.move(copy.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
                file.absolutePath
            }
        }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * The file sheet's upload: its value is the name the user gave, ':' and the comment. The
     * content type is read from the file, or guessed from its name.
     */
    suspend fun uploadFile(filePath: String, nameAndComment: String?) {
        // Split at the first ':'. "Roof:cracked tile" gives name "Roof", comment "cracked tile";
        // ":note" falls back to the file's name; "photo" gives comment ""; null gives comment
        // null.
        val name = nameAndComment?.substringBefore(':')?.ifEmpty { null } ?: File(filePath).name
        val comment = nameAndComment?.substringAfter(':', "")
        val contentType = withContext(Dispatchers.IO) {
            // Buffered because guessing from a stream needs mark and reset; a null guess falls
            // back to the name.
            File(filePath).inputStream().use { URLConnection.guessContentTypeFromStream(it.buffered()) }
        } ?: URLConnection.guessContentTypeFromName(name)
        enqueueFileUpload(contentType, filePath, name, comment)
    }

    /**
     * A task's file: kept in the local table, where the task's file list shows it at once, and
     * posted by PostFileWorker when the device is online.
     */
    open suspend fun enqueueFileUpload(contentType: String?, fileLocation: String?, filename: String?, comment: String?) {
        val descriptor = JobFileDescriptor().apply {
            taskUuid = uploadTaskUuid()
            this.contentType = contentType
            localFilePath = fileLocation
            fileName = filename
            description = comment
        }
        // Inserted before the work is queued, so the worker finds the row by its uuid.
        jobFileDescriptorDaoController.fileDescriptorDao.insert(descriptor)
        // Runs only online, and retries after 20 s, 40 s, 80 s and so on; maxRetries 5 goes to the
        // worker as input.
        val request = OneTimeWorkRequestBuilder<PostFileWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
            .setInputData(workDataOf("fileDescriptorUuid" to descriptor.uuid, "maxRetries" to 5))
            .addTag(PostFileWorker::class.java.name)
            .build()
        // Named by the descriptor's uuid with KEEP, so a second request for the same file is
        // ignored while one is pending.
        workManager.workManager.enqueueUniqueWork(descriptor.uuid, ExistingWorkPolicy.KEEP, request)
    }

    /** The task a file uploaded here belongs to. */
    open fun uploadTaskUuid(): UUID? = null
}

/** The attachments' suspending members, as the notes tab calls them. */
suspend fun AttachmentsViewModel.copyToLocalFile(input: InputStream, fileName: String, directory: File): String =
    suspendCoroutineUninterceptedOrReturn { saveStreamToFile(input, fileName, directory, it) }

/**
 * Turns the continuation-taking member back into a suspend call for Kotlin callers.
 */
suspend fun AttachmentsViewModel.resolveFileUri(context: Context, file: FileDescriptor): String? =
    suspendCoroutineUninterceptedOrReturn { resolveFileUri(context, file, it) }
