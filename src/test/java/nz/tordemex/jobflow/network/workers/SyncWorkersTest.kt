/*
 * Runs the app's sync workers through the real WorkManager under Robolectric against
 * StandInServer. signIn resets WorkManager onto a validated network, empties the pending-action
 * queue left in the shared database, starts the server and registers the device, so the workers
 * have a session to send. Tests then queue actions through counterDao().addAction, or enqueue
 * workers by unique name. They poll with awaitTrue or awaitAllFinished, which idle the main looper
 * on each pass so WorkManager's main-thread callbacks run. Outcomes are read from WorkInfo states,
 * from the database via stored() and from the server via serverComments(). stopWork cancels all
 * work, drops the WorkManager delegate and clears the queue again.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.api.sync.SyncApi
import app.cache.sync.SyncEntityType
import app.common.AppPreferences
import app.common.DateUtils
import app.core.callbacks.SyncScheduler
import app.network.AppUsers
import app.network.AppWork
import app.network.StandInServer
import app.network.core.ServiceFactory
import app.network.useraccount.UserAccountController
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.Comment
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The background sync against the stand-in server, run by WorkManager as the app schedules it.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both are getters, so each use asks for the current instance; after AppWork.afresh in signIn,
     * workManager already names the new WorkManager.
     */
    private val db get() = JobFlowDatabase.getInstance(context)
    private val workManager get() = WorkManager.getInstance(context)

    @Before
    fun signIn() = runBlocking {
        // The device is online on a validated network, which is what CONNECTED waits for.
        AppWork.online(context)
        // WorkManager starts afresh for this test's application, and so do its constraint trackers,
        // which an earlier test's WorkManager would otherwise hold on that test's (unvalidated) network.
        AppWork.afresh(context)
        // The database outlives each test: what earlier tests queued, for tasks the server may not
        // know, is cleared first.
        clearQueue()
        StandInServer.start()
        // Set before registering, since the token that tests remove and the lasttimesync they wait
        // for are kept in these preferences.
        AppPreferences.preferences = context.getSharedPreferences("jobflow", Context.MODE_PRIVATE)
        val users = AppUsers.controller()
        // Registration runs on Dispatchers.IO, off the thread runBlocking holds.
        withContext(Dispatchers.IO) {
            UserAccountController(users).registerDevice(
                "device-3", "Android 15", "alice", "Greenfield Contracting", "alice-pass", users, "firebase-3"
            )
        }
        // runBlocking returns its last value, so ending on Unit makes the test method return
        // nothing, as JUnit needs.
        Unit
    }

    @Test
    fun aQueuedCommentIsPostedAndLeavesTheQueue() = runBlocking {
        // A random suffix makes the comment unique, so finding it in the server's list can only
        // mean this run posted it.
        val text = "Nozzle 4 blocked " + UUID.randomUUID()
        val comment = Comment().apply {
            this.comment = text
            taskUuid = UUID.fromString("20000000-0000-4000-8000-000000000001")
            createdAt = DateUtils.getNowUtcDate()
        }
        // addAction stores the action and, through SyncScheduler, queues PostActionsWorker under
        // its class name plus "oneShot"; single() below also proves that only one request was
        // queued.
        db.counterDao().addAction(SyncEntityType.CommentType.INSTANCE, comment, SyncScheduler(workManager))

        val run = awaitAllFinished(PostActionsWorker::class.java.name + "oneShot").single()
        assertEquals(WorkInfo.State.SUCCEEDED, run.state)
        // Reading pending actions is a database call, done on IO; an empty list shows the worker
        // removed the action after posting it.
        assertTrue(withContext(Dispatchers.IO) { db.counterDao().getPendingActions() }.isEmpty())
        assertTrue(serverComments().contains(text))
    }

    @Test
    fun manualSyncPostsThenRunsEveryWorkerAndStoresTheSync() = runBlocking {
        // startManualSync queues nine requests under the unique name "ManualSyncTask", and every
        // one must succeed; the task's stored name then shows that the sync wrote the server's
        // tasks.
        SyncScheduler(workManager).startManualSync()

        val runs = awaitAllFinished("ManualSyncTask")
        assertEquals(9, runs.size)
        runs.forEach { assertEquals(it.tags.toString(), WorkInfo.State.SUCCEEDED, it.state) }
        assertEquals("Spray paddocks", stored("SELECT name FROM tasks WHERE uuid = '20000000-0000-4000-8000-000000000001'"))

        // FilesWorker queued the download of the job file it stored without a local copy, to start
        // 20 s on (WorkManager counts them on the wall clock); here it starts at once.
        val download = FilesDownloadWorker::class.java.name + "oneShot"
        awaitTrue { workManager.getWorkInfosForUniqueWork(download).get().isNotEmpty() }
        // REPLACE cancels the delayed request under the same unique name and queues an undelayed
        // one, so the test needs no 20-second wait.
        workManager.enqueueUniqueWork(download, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(FilesDownloadWorker::class.java))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitAllFinished(download).single().state)
        // The path must be stored, or path!! throws.
        val path = stored("SELECT local_file FROM file_descriptor WHERE file_uuid = '61000000-0000-4000-8000-000000000001'")
        assertEquals("Home Block: glyphosate 360 at 2.4 l/ha, 100 l water/ha.\n", File(path!!).readText())
    }

    @Test
    fun aJobFileThatCantBeWrittenIsLeftWithoutALocalCopy() = runBlocking {
        // The file's folder in the download cache is taken by a plain file, so the copy fails; the
        // failure is recorded through the app's analytics and the download still ends.
        File(context.externalCacheDir, "files").mkdirs()
        File(context.externalCacheDir, "files/61000000-0000-4000-8000-000000000001").writeText("")
        // FilesWorker runs first and stores the file's descriptor, then FilesDownloadWorker tries
        // the copy; each is awaited before the next is queued, and both must still succeed despite
        // the failed write.
        for (worker in listOf(FilesWorker::class.java, FilesDownloadWorker::class.java)) {
            workManager.enqueueUniqueWork(worker.name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(worker))
            assertEquals(WorkInfo.State.SUCCEEDED, awaitAllFinished(worker.name).single().state)
        }
        // local_file stays null for the file that could not be written.
        assertEquals(null, stored("SELECT local_file FROM file_descriptor WHERE file_uuid = '61000000-0000-4000-8000-000000000001'"))
    }

    @Test
    fun periodicSyncRunsUntilTheSessionEnds() = runBlocking {
        val scheduler = SyncScheduler(workManager)
        // schedulePeriodicSync queues eight requests tagged "BackGroundSyncTask"; lasttimesync
        // appearing in the preferences shows that one of them ran a sync.
        scheduler.schedulePeriodicSync()

        assertEquals(8, workManager.getWorkInfosByTag("BackGroundSyncTask").get().size)
        awaitTrue { AppPreferences.preferences!!.getString("lasttimesync", null) != null }

        // clearTasks ends the session's sync, so every tagged request must be CANCELLED.
        scheduler.clearTasks()
        assertTrue(workManager.getWorkInfosByTag("BackGroundSyncTask").get().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun aBatchTheServerRefusesStaysQueuedForARetry() = runBlocking {
        val finish = TaskFinishRequest().apply {
            // A fresh random task uuid, so the actuals batch names a task the synced data never
            // held.
            setTaskUuid(UUID.randomUUID())
        }
        db.counterDao().addAction(SyncEntityType.ActualsType.INSTANCE, finish, SyncScheduler(workManager))

        val name = PostActionsWorker::class.java.name + "oneShot"
        // Back in the queue after its first run, waiting out the backoff.
        awaitTrue {
            workManager.getWorkInfosForUniqueWork(name).get().single().let {
                it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED
            }
        }
        // The refused action stays queued, with type "Actuals", for the retry.
        assertEquals(listOf("Actuals"), withContext(Dispatchers.IO) { db.counterDao().getPendingActions() }.map { it.type })
    }

    @Test
    fun actionsLeftByTheLegacyStoreArePostedAndTheStoreRemoved() = runBlocking {
        // A document of the pending_actions store, in the Couchbase Lite stand-in's files.
        val store = File(context.filesDir, "pending_actions").apply { mkdirs() }
        val text = "Left offline before the update " + UUID.randomUUID()
        File(store, "log-1.json").writeText(
            """{"uuid": "${UUID.randomUUID()}", "date": "2024-05-01T08:00:00Z", "data": [{"uuid": "${UUID.randomUUID()}",
            "type": "Comment", "value": {"comment": "$text", "taskUuid": "20000000-0000-4000-8000-000000000001"}}]}"""
        )
        // As the login queues it once the device is registered.
        workManager.enqueueUniqueWork(
            SyncLegacyDataWorker::class.java.name + "oneShot", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(SyncLegacyDataWorker::class.java)
        )

        // SyncLegacyDataWorker reads the store, posts its comment, removes the store directory and
        // queues a manual sync, which shows as nine requests under "ManualSyncTask".
        assertEquals(WorkInfo.State.SUCCEEDED, awaitAllFinished(SyncLegacyDataWorker::class.java.name + "oneShot").single().state)
        assertTrue(!store.exists())
        assertTrue(serverComments().contains(text))
        assertEquals(9, workManager.getWorkInfosForUniqueWork("ManualSyncTask").get().size)
    }

    @Test
    fun aSyncTheServerRefusesIsRetried() = runBlocking {
        // Without a token the server answers 401, and no new login is tried.
        AppPreferences.preferences!!.edit().remove("token").commit()
        // Each worker is queued and checked in turn: one attempt followed by ENQUEUED means it
        // asked for a retry rather than failing.
        for (worker in listOf(SyncWorker::class.java, FilesWorker::class.java)) {
            workManager.enqueueUniqueWork(worker.name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(worker))
            awaitTrue {
                workManager.getWorkInfosForUniqueWork(worker.name).get().single().let {
                    it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED
                }
            }
        }
    }

    @Test
    fun actionsOfTheLegacyStoreThatTheServerRefusesAreKept() = runBlocking {
        // The sync_actions store holds one action per file; without a token the post is refused,
        // yet the worker still finishes and the file must remain.
        val store = File(context.filesDir, "sync_actions").apply { mkdirs() }
        File(store, "action-1.json").writeText(
            """{"uuid": "${UUID.randomUUID()}", "type": "Comment",
            "value": {"comment": "Left offline", "taskUuid": "20000000-0000-4000-8000-000000000001"}}"""
        )
        AppPreferences.preferences!!.edit().remove("token").commit()
        val name = SyncLegacyDataWorker::class.java.name + "oneShot"
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(SyncLegacyDataWorker::class.java))

        awaitAllFinished(name)
        assertTrue(File(store, "action-1.json").exists())
        store.deleteRecursively()
        // deleteRecursively returns a Boolean, so Unit is needed for the test to return nothing.
        Unit
    }

    @After
    fun stopWork() = runBlocking {
        workManager.cancelAllWork()
        // Clears WorkManagerImpl's delegate so this test's instance is not handed to the next one;
        // the queue is emptied because the database outlives each test.
        WorkManagerImpl.setDelegate(null)
        clearQueue()
    }

    private suspend fun clearQueue() =
        withContext(Dispatchers.IO) { db.counterDao().getPendingActions().forEach { db.counterDao().removeAction(it.uuid) } }

    /**
     * Reads the server's sync for the window DateUtils gives around now and returns the text of
     * each comment; !! throws if the response has no body or no comment list.
     */
    private suspend fun serverComments(): List<String?> = withContext(Dispatchers.IO) {
        ServiceFactory.createService(SyncApi::class.java, db.coordinateDao(), false)
            .getMySync(DateUtils.getPastWindowDate().toString(), DateUtils.getFutureWindowDate().toString()).await()
    }.body()!!.comments!!.map { it.comment }

    /**
     * Returns the first column of the first row, or null when no row matches or that column is
     * null.
     */
    private fun stored(sql: String): String? = db.openHelper.readableDatabase.query(sql).use {
        if (it.moveToFirst()) it.getString(0) else null
    }

    /**
     * Polls every 20 ms for up to 20 s, idling the main looper on each pass so WorkManager's
     * main-thread callbacks run; past the deadline, check throws IllegalStateException with "the
     * check never held".
     */
    private fun awaitTrue(holds: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!holds()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "the check never held" }
            Thread.sleep(20)
        }
    }

    // Waits until WorkManager has finished every request of the unique work.
    private fun awaitAllFinished(name: String): List<WorkInfo> {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = workManager.getWorkInfosForUniqueWork(name).get()
            // isNotEmpty is needed because all on an empty list is true, so a name with nothing
            // queued yet would count as finished; isFinished covers SUCCEEDED, FAILED and
            // CANCELLED.
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return infos
            // The timeout message lists the states seen, e.g. "... did not finish: [RUNNING]".
            check(System.currentTimeMillis() < end) { "$name did not finish: ${infos.map { it.state }}" }
            Thread.sleep(20)
        }
    }
}
