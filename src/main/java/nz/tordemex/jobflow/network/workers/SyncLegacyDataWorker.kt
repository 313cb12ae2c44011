/*
 * Moves records left in three legacy Couchbase Lite databases to the server, then starts a manual
 * sync. Records from pending_actions and sync_actions are posted as action logs through
 * postActionLog. Files listed in task_file_upload are copied into the external cache and uploaded
 * through JobFileController. Each database is deleted only after all of its records go out; an
 * early return leaves it on disk so a later run can retry. Every opened database is closed in a
 * finally block.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core.callbacks.SyncScheduler
import app.common.AppCoroutineScope.ViewUtils.dataOrNull
import app.common.AppCoroutineScope.ViewUtils.safeFetchingData
import app.api.sync.MapOnlyList
import app.files.controllers.JobFileController
import app.network.core.ServiceFactory
import com.couchbase.lite.AbstractDatabase
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import nz.tordemex.jobflow.network.sync.ActionLogService
import org.threeten.bp.Instant
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.rx2.await

class SyncLegacyDataWorker(context: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(context, workerParams) {

    /**
     * Couchbase Lite must be initialized before any database is checked or opened. The three
     * databases are drained in a fixed order, and this returns success even when one of them
     * stopped early. Exceptions from the drains are thrown out of this method.
     */
    @Throws(CouchbaseLiteException::class, IOException::class)
    override suspend fun run(): Result {
        CouchbaseLite.init(applicationContext)
        val configuration = DatabaseConfiguration()

        pendingActions(configuration)
        syncActions(configuration)
        syncUploads(configuration)
        WorkManager.getInstance(applicationContext)
            .apply {
                // This is reached after all three drains, whether or not they deleted their
                // databases.
                SyncScheduler(this).startManualSync()
            }

        return Result.success()
    }

    @Throws(CouchbaseLiteException::class)
    suspend fun pendingActions(configuration: DatabaseConfiguration) {
        // Nothing happens when the database file is absent from the configuration's directory.
        if (AbstractDatabase.exists("pending_actions", File(configuration.directory))) {
            val database = Database("pending_actions")
            try {
                val query = QueryBuilder.select(SelectResult.all()).from(DataSource.database(database))

                val rs = query.execute()
                Log.d(TAG, "Pending Actions Results")

                val gson = Gson()

                val logData = arrayListOf<LogData>()

                for (result in rs) {
                    // SelectResult.all() nests each document under the database's name, so that
                    // name is the key here.
                    val resultDict = result.getDictionary("pending_actions")
                    val uuid = resultDict?.getString("uuid")
                    // A record with no date gets the current instant as an ISO-8601 string, which
                    // places it after older dated records when sorted.
                    val date = resultDict?.getString("date") ?: (Instant.now().toString())
                    val actions = arrayListOf<Map<String, Any?>>()
                    resultDict?.getArray("data")?.also { dataDict ->
                        val itemsCount = dataDict.count()
                        for (i in 0 until itemsCount) {
                            val arr = dataDict.getDictionary(i)
                            // Array entries that are not dictionaries are skipped.
                            arr?.toMap()?.also { actions.add(it) }
                        }
                    }
                    // A record without a uuid is dropped and never posted. It is still lost when
                    // the database is deleted.
                    uuid?.also { logData.add(LogData(it, actions, date)) }
                }

                // Records are ordered oldest first by a plain string comparison of their dates.
                // This is only chronological while every date uses the same ISO-8601 layout.
                val sortedList = logData.sortedWith(DateComparator())

                sortedList.forEach { actionLog ->
                    // Stop at the first failed post and keep the database for a later run
                    if (!postActionLog(actionLog.actions, actionLog.uuid)) {
                        // This return exits pendingActions itself, not just the lambda, so the
                        // delete below is skipped. The finally block still closes the database.
                        return
                    }
                }
                database.delete()

                Log.d(TAG, "pending ${gson.toJson(sortedList)}")
            } finally {
                database.close()
            }
        }
    }

    /**
     * Builds a new ActionLogService on each call and posts the actions under the given uuid. A
     * missing result or a non-successful response both give false.
     */
    suspend fun postActionLog(actions: List<Map<String, Any?>>, uuid: String) : Boolean {
        val service = ServiceFactory.createService(
            ActionLogService::class.java,
            JobFlowDatabase.getInstance(applicationContext).coordinateDao,
            false
        )
        val deferredResponse = service.postActionLogAsync(
            MapOnlyList(actions),
            uuid,
            "a2.5.3"
        )
        val result = safeFetchingData { deferredResponse.await() }
        val response = result.dataOrNull()
        // Comparing with true makes a null response count as a failure.
        if (response?.isSuccessful() == true) {
            Log.d(TAG, response.body().toString())
            return true
        }
        return false
    }

    @Throws(CouchbaseLiteException::class)
    suspend fun syncActions(configuration: DatabaseConfiguration) {
        if (AbstractDatabase.exists("sync_actions", File(configuration.directory))) {
            val database = Database(
                "sync_actions",
                configuration
            )
            try {
                val query = QueryBuilder.select(SelectResult.all()).from(
                    DataSource.database(database)
                )

                val rs = query.execute()
                Log.d(TAG, "Results")

                // An empty database still posts an empty list, and the database is deleted if that
                // post succeeds.
                val list = arrayListOf<Map<String, Any?>>()

                for (result in rs) {
                    val resultDict = result.getDictionary("sync_actions")
                    resultDict?.toMap()?.also { list.add(it) }
                }
                val uuid = UUID.randomUUID().toString()
                // The sync_actions database is deleted only once the post succeeds, and every
                // record goes out in one batch under a fresh
                // random uuid.
                val posted =
                postActionLog(list, uuid)
                if (!posted) return
                database.delete()
            } finally {
                database.close()
            }
        }
    }

    @Throws(CouchbaseLiteException::class, IOException::class)
    suspend fun syncUploads(configuration: DatabaseConfiguration) {
        Log.d(TAG, "Sync uploads")
        if (AbstractDatabase.exists("task_file_upload", File(configuration.directory))) {
            val database = Database("task_file_upload", configuration)
            try {
                val database2 = JobFlowDatabase.getInstance(applicationContext)
                val query = QueryBuilder.select(SelectResult.all()).from(
                    DataSource.database(database)
                )

                val rs = query.execute()
                val fileName = "filestore"
                // Source files are expected at filesDir/filestorecache/<fileUuid>/<fileName>.
                val fileUploadDir =
                    File(File(applicationContext.filesDir.toString()), "${fileName}cache")

                for (result in rs) {
                    val resultDict = result.getDictionary("task_file_upload")
                    val gson = Gson()
                    Log.d(TAG, gson.toJson(resultDict?.toMap()))

                    val fileDict = resultDict?.getDictionary("file")
                    val uuid = fileDict?.getString("fileUuid")
                    val dbUuid = fileDict?.getString("uuid")
                    // This shadows the outer fileName, so the directory name above is unaffected.
                    val fileName = fileDict?.getString("fileName")
                    val fileDescription = fileDict?.getString("description")
                    val toUpload = resultDict?.getBoolean("toUpload")
                    val taskId = resultDict?.getLong("taskId")

                    Log.d(
                        TAG,
                        "uuid: $uuid, filename: $fileName, toUpload: $toUpload, taskId: $taskId"
                    )

                    // Rows that lack a file uuid or name, or whose toUpload flag is not true, are
                    // skipped. They are not uploaded, and they go away when the database is
                    // deleted.
                    if (uuid != null && fileName != null && toUpload == true) {
                        val dir = File(fileUploadDir, uuid)
                        val file = File(dir, fileName)
                        Log.d(TAG, "$file exists: ${file.exists()}")

                        val fileController =
                            JobFileController(
                                applicationContext,
                                database2.coordinateDao,
                                database2.alarmDao
                            )
                        val jobFileDescriptor = JobFileDescriptor()
                        jobFileDescriptor.id = 0
                        // A row without a stored uuid gets a new random one, so its identity
                        // differs on each retry.
                        jobFileDescriptor.uuid = dbUuid ?: UUID.randomUUID().toString()
                        jobFileDescriptor.fileUuid = uuid
                        jobFileDescriptor.localFilePath = file.absolutePath
                        // A missing taskId becomes 0, and a Long outside the Int range wraps when
                        // converted.
                        jobFileDescriptor.taskId = taskId?.toInt() ?: 0
                        jobFileDescriptor.description = fileDescription
                        jobFileDescriptor.fileName = fileName

                        val cacheDir = applicationContext.externalCacheDir?.absolutePath
                        val downloadDirectory = File("$cacheDir/files")
                        if (!downloadDirectory.exists()) {
                            if (!downloadDirectory.mkdirs()) {
                                throw IOException("Cache directory can't be created")
                            }
                        }

                        // The copy goes to <externalCacheDir>/files/<fileUuid>/<fileName>.
                        val externalFile =
                            File(downloadDirectory, jobFileDescriptor.fileUuid).run {
                                File(
                                    this,
                                    jobFileDescriptor.fileName ?: UUID.randomUUID().toString()
                                )
                            }
                        // This replaces the path set earlier, so the upload reads the external
                        // copy rather than the filestorecache original.
                        jobFileDescriptor.localFilePath = externalFile.absolutePath
                        // An existing copy is reused, so a retry after a failed upload does not
                        // hit copyTo's error for an existing target. A missing source file makes
                        // copyTo throw.
                        if (!externalFile.exists()) {
                            file.copyTo(externalFile)
                        }

                        val uploaded =
                        fileController.uploadFile(jobFileDescriptor)
                        // A failed upload stops the loop here. Files that were already uploaded in
                        // this run are sent again on the next run.
                        if (!uploaded.success) return
                    }
                }

                // Reached only after every row was handled; an exception from mkdirs, copyTo or
                // a failed upload leaves the database in place for the next run.
                database.delete()
            } finally {
                database.close()
            }
        } else {
            Log.d(TAG, "File upload database doesn't exist")
        }
    }

    /**
     * Holds one pending_actions record in a form that can be sorted and posted.
     */
    data class LogData(
        val uuid: String,
        val actions: List<Map<String, Any?>>,
        val date: String
    )

    /**
     * Orders records by their date strings. The null checks let a null argument sort before any
     * record.
     */
    private class DateComparator : Comparator<LogData> {
        override fun compare(o1: LogData?, o2: LogData?): Int {
            o1 ?: return -1
            o2 ?: return 1
            return o1.date.compareTo(o2.date)
        }

    }

    companion object {
        private const val TAG = "SyncLegacyDataWorker"
    }
}
