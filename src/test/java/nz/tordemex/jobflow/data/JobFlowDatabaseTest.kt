/*
 * Exercises the app's database as the app reaches it, through JobFlowDatabase.getInstance, by
 * writing rows through its DAOs and repositories and reading them back. Robolectric's main looper
 * is paused, so LiveData queries are awaited by idling it until a value arrives. Blocking DAO
 * calls move to Dispatchers.IO because Room refuses queries on the main thread, which under
 * Robolectric is the test thread.
 */
package nz.tordemex.jobflow.data

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import app.cache.sync.SyncEntityType
import app.common.AppPreferences
import app.core.callbacks.SyncScheduler
import app.network.core.ServiceFactory
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.job.model.Address
import nz.tordemex.jobflow.data.job.model.Comment
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import nz.tordemex.jobflow.data.user.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant

/**
 * The database the app reaches through its holder: schema 12, and rows written through the
 * controllers and repositories that the screens and workers use read back the same.
 */
@RunWith(RobolectricTestRunner::class)
class JobFlowDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value, so each use calls getInstance; the schema test checks
     * that repeated calls return the same object.
     */
    private val db get() = JobFlowDatabase.getInstance(context)

    @Test
    fun opensThroughItsHolderAtSchema12() {
        val sql = db.openHelper.writableDatabase
        assertEquals(12, sql.version)
        // Counts only the app's tables by leaving out SQLite's and Room's bookkeeping tables; 33
        // must change whenever an entity table is added or dropped.
        sql.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')").use {
            it.moveToFirst()
            assertEquals(33, it.getInt(0))
        }
        assertSame(db, JobFlowDatabase.getInstance(context))
    }

    @Test
    fun userWithRolesReadsBackAsCurrentUser() = runBlocking {
        val user = ServiceFactory.gson.fromJson(
            """{"id": 41, "name": "Ana Reti", "username": "ana", "roles": [{"name": "operator", "label": "Operator"}]}""",
            User::class.java
        )
        db.userDaoController().insertUser(user)
        // The current user is found through the id held in AppPreferences, so it is set to the
        // inserted user's 41.
        AppPreferences.instance.setUserId("41")

        val current = db.userDaoController().getCurrentUser()!!
        assertEquals("Ana Reti", current.user.name)
        assertEquals(listOf("operator"), current.roles.map { it.name })
    }

    @Test
    fun taskWithItsJoinsReadsBackAndListsByWindowAndCompletion() = runBlocking {
        val address = Address().apply { id = 4; name = "North paddock" }
        db.profileDao().insert(address)
        val uuid = UUID.randomUUID()
        // The JSON lists resource 3 and address 4 by id; inserting the task writes join rows to
        // them, and the read below returns those rows.
        val task = ServiceFactory.gson.fromJson(
            """{"id": 9, "uuid": "$uuid", "name": "Mowing", "assignedResources": [3], "addresses": [4]}""",
            Task::class.java
        )
        task.plannedStart = Instant.parse("2024-05-01T08:00:00Z")
        db.syncDao().insert(task)

        // The first LiveData value may arrive before the row is visible, so await keeps idling
        // until a non-null value comes.
        val read = db.syncDao().observeTaskByUuid(uuid).await { it != null }
        assertEquals("Mowing", read.task.name)
        assertEquals(Instant.parse("2024-05-01T08:00:00Z"), read.task.plannedStart)
        assertEquals(listOf(3), read.taskResourceJoins.map { it.resourceId })
        assertEquals(listOf("North paddock"), read.taskAddress.map { it.name })

        val from = Instant.parse("2024-05-01T00:00:00Z")
        val to = Instant.parse("2024-05-02T00:00:00Z")
        // The task at 08:00 lies inside this one-day window and has no completion set, so it is
        // listed when the flag is false and not when it is true.
        val open = db.syncDao().observeTasksBetween(from, to, false).await()
        assertEquals(listOf(uuid), open.map { it.task.uuid })
        assertTrue(db.syncDao().observeTasksBetween(from, to, true).await().isEmpty())
        // A window starting at the first one's end and running 86400 seconds, one day, leaves the
        // task out.
        assertTrue(db.syncDao().observeTasksBetween(to, to.plusSeconds(86400), false).await().isEmpty())
    }

    @Test
    fun timeSheetEntryReadsBackInItsRange() = runBlocking {
        val entry = TimeSheetEntry().apply {
            uuid = "entry-1"
            start = Instant.parse("2024-05-01T07:00:00Z")
            stop = Instant.parse("2024-05-01T15:00:00Z")
            notes = "Fencing"
        }
        db.timeSheetEntryRepository().insert(entry)

        // The entry from 07:00 to 15:00 lies inside the one-day range; its stop reads back as
        // 15:00, so the Instant survives storage unchanged.
        val day = db.timeSheetEntryRepository()
            .getEntriesBetween(Instant.parse("2024-05-01T00:00:00Z"), Instant.parse("2024-05-02T00:00:00Z")).await()
        assertEquals(listOf("Fencing"), day.map { it.notes })
        assertEquals(listOf(Instant.parse("2024-05-01T15:00:00Z")), day.map { it.stop })
    }

    @Test
    fun queuedActionIsPendingUntilRemoved() = runBlocking {
        // The database outlives each test: what earlier tests queued is cleared first.
        withContext(Dispatchers.IO) { db.openHelper.writableDatabase.execSQL("DELETE FROM sync_actions") }
        val comment = Comment().apply { id = 12; this.comment = "Gate is locked" }
        db.counterDao().addAction(SyncEntityType.CommentType.INSTANCE, comment, SyncScheduler(WorkManager.getInstance(context)))

        // The worker reads and clears the queue off the main thread.
        val pending = withContext(Dispatchers.IO) { db.counterDao().getPendingActions() }.single()
        assertEquals("Comment", pending.type)
        assertTrue(pending.action.contains("Gate is locked"))
        // The queued JSON holds id 0, not the comment's 12, so the stored action does not carry
        // the local id.
        assertTrue(pending.action.contains("\"id\":0"))

        withContext(Dispatchers.IO) { db.counterDao().removeAction(pending.uuid) }
        assertTrue(withContext(Dispatchers.IO) { db.counterDao().getPendingActions() }.isEmpty())
    }

    // Observes until a value that the check accepts arrives from Room's or paging's background work.
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var latest: T? = null
        val observer = Observer<T> { latest = it }
        observeForever(observer)
        try {
            // After five seconds, check throws IllegalStateException, so a query that never yields
            // an accepted value fails the test instead of hanging.
            val end = System.currentTimeMillis() + 5000
            while (true) {
                // Idling runs the main-thread posts that deliver LiveData values, and the sleep
                // lets background work finish between rounds.
                shadowOf(Looper.getMainLooper()).idle()
                latest?.let { if (accept(it)) return it }
                check(System.currentTimeMillis() < end) { "no value arrived" }
                Thread.sleep(10)
            }
        } finally {
            // The observer is removed on both return and failure, so it does not keep the LiveData
            // active into later tests.
            removeObserver(observer)
        }
    }
}
