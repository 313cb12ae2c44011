/*
 * Presents one job's notes, site notes and attached files as paged LiveData, built from server
 * responses. Job and site notes share one cached deferred request per job id, so a single fetch
 * feeds both the task and the site notes lists. File lists merge the server's files with uploads
 * queued on this device. Each queued upload is kept in memory until the server lists its uuid.
 * enqueueFileUpload schedules a network-constrained background worker per file, then invalidates
 * the current file data source so the pending entry appears at once.
 */
package app.job.view

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.common.AppCoroutineScope
import app.core.callbacks.SyncScheduler
import app.common.AppCoroutineScope.ViewUtils.awaitOrNull
import app.common.AppCoroutineScope.ViewUtils.defaultCoroutineContext
import app.dao.AddressFileDescriptorRepository
import app.dao.FileDescriptorLoader
import app.dao.user.UserDaoController
import app.data.repository.JobApi
import app.data.repository.getAddressFiles
import app.data.repository.getJobFiles
import app.data.repository.getJobNotes
import app.network.core.DataSourceFactory
import app.network.core.ServiceFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.Job
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import nz.tordemex.jobflow.data.job.model.JobSiteNotesView
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.network.job.models.OnlineJobNotes
import nz.tordemex.jobflow.network.workers.PostFileWorker
import retrofit2.Response
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class JobNotesPresenter constructor(
    userDaoController: UserDaoController,
    jobFileDescriptorDaoController: FileDescriptorLoader,
    addressFileDescriptorDaoController: AddressFileDescriptorRepository,
    workManager: SyncScheduler,
    private val jobId: Int
) : BaseNotesPresenter(
    userDaoController,
    jobFileDescriptorDaoController,
    addressFileDescriptorDaoController,
    workManager
), AppCoroutineScope {
    /**
     * Holds the cached notes request; getOrCreateJobNotes creates it on first use, because
     * lateinit cannot be read before then.
     */
    private lateinit var currentJobNotes: CurrentJobNotes
    private var loading = false
    private var editable = false

    /**
     * Replaced on every getFileDescriptors call; enqueueFileUpload invalidates whichever factory
     * was built last.
     */
    private var fileDataSourceFactory: DataSourceFactory<JobFileDescriptor> =
        DataSourceFactory { emptyList() }
    /**
     * Uploads queued on this device that the server has not yet listed, matched to server entries
     * by uuid.
     */
    private var fileDescriptors: List<JobFileDescriptor> = emptyList()

    private var addressFileDataSourceFactory: DataSourceFactory<AddressFileDescriptor> =
        DataSourceFactory { emptyList() }
    private var addressFileDescriptors: List<AddressFileDescriptor> = emptyList()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * The hidden state is never stored, so setHidden has no effect and this always reports false.
     */
    override fun isHidden() = false

    override fun setHidden(hidden: Boolean) {
    }

    override fun getFileDescriptors(): LiveData<PagedList<JobFileDescriptor>> {
        // Each load fetches the job's files from the server. The result is the server list
        // followed by the remaining pending uploads, sorted by name.
        fileDataSourceFactory = DataSourceFactory {
            val result = ServiceFactory.createService(
                JobApi::class.java,
                userDaoController,
                false
            ).getJobFiles(jobId).awaitOrNull()
            // A null result from awaitOrNull, an unsuccessful response or a null body all become
            // an empty list, so on failure only pending uploads are shown.
            val loaded = result?.let { if (it.isSuccessful) it.body() else null } ?: emptyList()
            val uuids = loaded.map { it.uuid }

            // Pending uploads that the server already lists are dropped
            fileDescriptors = fileDescriptors.filterNot { uuids.contains(it.uuid) }

            // Example: the server returns [u1] and pending holds [u1, u2], so pending shrinks to
            // [u2] and the page is [u1 from server, u2].
            return@DataSourceFactory loaded + fileDescriptors.sortedWith(FileDescriptorComparator())
        }

        // Pages of 50 with no placeholders; the factory lambda runs again whenever its data source
        // is invalidated.
        return fileDataSourceFactory.toLiveData(Config(pageSize = 50, enablePlaceholders = false))
    }

    private fun getOrCreateJobNotes(jobId: Int): CurrentJobNotes {
        // The request is built once and reused while the job id matches, so the task and site
        // notes share a single fetch; the Deferred keeps its response for later awaits.
        if (!::currentJobNotes.isInitialized || jobId != currentJobNotes.jobId) {
            val service = ServiceFactory.createService(
                JobApi::class.java,
                userDaoController,
                false
            )

            currentJobNotes = CurrentJobNotes(jobId, service.getJobNotes(jobId))
        }

        return currentJobNotes
    }

    override fun getTask(): LiveData<InflatedTask> {
        // Returned empty and filled asynchronously; if the notes request fails or has no body, no
        // value is ever posted.
        val liveTask = MutableLiveData<InflatedTask>()

        launch {
            val body = getOrCreateJobNotes(jobId).deferredNotes.awaitOrNull()?.body()

            body?.let {
                // Wraps the job note in a blank Task holding one Job, so views built for tasks can
                // show it; every other field is null.
                liveTask.value = InflatedTask(Task(), null, null, null, null, null, null, null, null, null).apply {
                    jobs = listOf(Job().apply { notes = body.jobNote })
                }
            }
        }

        return liveTask
    }

    /**
     * Loading and editable are plain flags that are stored and reported back, with no other
     * effect.
     */
    override fun isLoading() = loading

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun isEditable() = editable

    override fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Always an empty paged list; this presenter shows no activity logs.
     */
    override fun getActivityLogs(): LiveData<PagedList<InflatedActivityLog>> {
        return DataSourceFactory<InflatedActivityLog> { emptyList() }
            .toLiveData(Config(pageSize = 50, enablePlaceholders = false))
    }

    override fun getAddressFileDescriptors(): LiveData<PagedList<AddressFileDescriptor>> {
        // Same merge as getFileDescriptors, applied to address files and their own pending list.
        addressFileDataSourceFactory = DataSourceFactory {
            val result = ServiceFactory.createService(
                JobApi::class.java,
                userDaoController,
                false
            ).getAddressFiles(jobId).awaitOrNull()
            val loaded = result?.let { if (it.isSuccessful) it.body() else null } ?: emptyList()
            val uuids = loaded.map { it.uuid }

            // Pending uploads that the server already lists are dropped
            addressFileDescriptors = addressFileDescriptors.filterNot { uuids.contains(it.uuid) }

            return@DataSourceFactory loaded + addressFileDescriptors.sortedWith(
                AddressDescriptorComparator()
            )
        }

        return addressFileDataSourceFactory.toLiveData(Config(pageSize = 50, enablePlaceholders = false))
    }

    /**
     * Refresh and progress requests are ignored.
     */
    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun setShowProgress(showProgress: Boolean) {
    }

    override fun getJobSiteNotes(): LiveData<PagedList<JobSiteNotesView>> {
        return DataSourceFactory<JobSiteNotesView> {
            // Maps each site note: the address becomes the site name and the join note becomes the
            // job-site note; a failed request gives an empty list.
            getOrCreateJobNotes(jobId).deferredNotes.awaitOrNull()?.body()?.siteNotes?.map {
                JobSiteNotesView(
                    jobId = it.jobId,
                    siteId = it.siteId,
                    siteName = it.address,
                    jobSiteNote = it.joinNote,
                    siteNote = it.siteNote
                )
            } ?: emptyList()
        }.toLiveData(Config(pageSize = 50, enablePlaceholders = false))
    }

    override suspend fun enqueueFileUpload(contentType: String?, fileLocation: String?, filename: String?, comment: String?) {
        // Two random uuids are created: uuid names the unique work and matches the pending entry
        // to the server's later listing, and fileUuid is separate.
        val descriptor = JobFileDescriptor().apply {
            uuid = UUID.randomUUID().toString()
            fileUuid = UUID.randomUUID().toString()
            this.contentType = contentType
            localFilePath = fileLocation
            taskId = this.jobId
            this.description = comment
            this.fileName = filename
        }

        // Appended before the worker is queued, so the invalidate below already sees the pending
        // entry.
        fileDescriptors = fileDescriptors + descriptor

        val data = mapOf(
            "fileLocation" to fileLocation,
            "fileName" to filename,
            "jobId" to jobId.toString(),
            "comment" to comment,
            "fileDescriptorUuid" to descriptor.uuid
        )

        val tag = PostFileWorker::class.java.name
        // Each upload has a name of its own: under one fixed name with REPLACE, queueing a second upload
        // before the first worker finishes cancels the earlier request; only the latest upload
        // stays queued.
        val uniquePeriodicWorkName = "$tag" + "oneShot" + descriptor.uuid
        Log.d("JobFlowWorkManager", "Queueing $uniquePeriodicWorkName")

        val constraints = Constraints.Builder().apply {
            // The worker runs only with a connected network, and exponential backoff starts at 20
            // seconds, giving waits of 20, 40, 80 seconds and so on.
            setRequiredNetworkType(NetworkType.CONNECTED)
        }.build()

        val workRequest = OneTimeWorkRequestBuilder<PostFileWorker>().apply {
            setConstraints(constraints)
            setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
            // The map is spread into key/value pairs, and a retry limit of 5 is added for the
            // worker to read.
            setInputData(workDataOf(*data.toList().toTypedArray(), "maxRetries" to 5))
            addTag(tag)
        }.build()

        // REPLACE only affects work under the same name, and each name here carries its own
        // descriptor uuid.
        workManager.workManager.enqueueUniqueWork(
            uniquePeriodicWorkName, ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Reload the file list so the pending upload shows up
        fileDataSourceFactory.dataSource?.invalidate()
    }

    /**
     * Pairs the request with the job id it was made for, so a different id triggers a new fetch.
     */
    private data class CurrentJobNotes(
        val jobId: Int,
        val deferredNotes: Deferred<Response<OnlineJobNotes>>
    )

    /**
     * Casts both items to JobFileDescriptor, so it only works on such lists. It orders
     * case-insensitively by file name with the default locale, and compareValues puts null names
     * first: null, "A.jpg", "b.pdf".
     */
    class FileDescriptorComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val d1 = o1 as JobFileDescriptor
            val d2 = o2 as JobFileDescriptor
            return compareValues(
                d1.fileName?.lowercase(Locale.getDefault()),
                d2.fileName?.lowercase(Locale.getDefault())
            )
        }
    }

    /**
     * Same ordering as FileDescriptorComparator, but for AddressFileDescriptor items.
     */
    class AddressDescriptorComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val d1 = o1 as AddressFileDescriptor
            val d2 = o2 as AddressFileDescriptor
            return compareValues(
                d1.fileName?.lowercase(Locale.getDefault()),
                d2.fileName?.lowercase(Locale.getDefault())
            )
        }
    }
}
