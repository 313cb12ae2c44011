/*
 * Reaches the Java DAOs from Kotlin in two ways. Methods that take a Continuation go through
 * javaSuspend. List writes and template reads go through CoroutinesRoom on the DAO's database, and
 * deletes run a shared statement directly. Each extension casts its receiver, or the repository's
 * DAO field, to the generated implementation to reach its database, statements and callables, so a
 * receiver of another class makes the cast throw ClassCastException.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.data.dao.LoadTemplateCallable
import app.data.dao.LoadTemplatesCallable
import app.data.dao.TaskTemplateDaoImpl
import app.data.dao.TimeSheetEntryDaoImpl
import app.data.dao.TimeSheetEntryRepository
import app.dao.user.TaskTemplateRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import nz.tordemex.jobflow.data.job.model.ActivityLog
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor
import nz.tordemex.jobflow.data.job.model.Comment
import nz.tordemex.jobflow.data.job.model.Contact
import nz.tordemex.jobflow.data.job.model.Coordinate
import nz.tordemex.jobflow.data.job.model.HealthAndSafety
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import nz.tordemex.jobflow.data.job.model.JobTemplate
import nz.tordemex.jobflow.data.job.model.LoadWeight
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.data.job.model.ResourceMeter
import nz.tordemex.jobflow.data.job.model.WeatherReport
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

/*
 * The repository and DAO calls that the sync controllers and workers make, in the suspending form
 * their Kotlin callers use. The Java classes take the Continuation themselves; the list writes run
 * the DAOs' own callables, each in one transaction.
 */

private suspend fun <T> javaSuspend(call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { call(it) }

/**
 * The transaction is ended before the statement is released, both in the finally. A bind or
 * execute that throws never reaches setTransactionSuccessful, so endTransaction rolls back and the
 * statement is still returned for reuse.
 */
private fun RoomDatabase.execute(statement: SharedSQLiteStatement, bind: (androidx.sqlite.db.SupportSQLiteStatement) -> Unit = {}) {
    val stmt = statement.acquire()
    beginTransaction()
    try {
        // bind defaults to doing nothing, which suits the delete-all statements that take no
        // arguments.
        bind(stmt)
        stmt.executeUpdateDelete()
        setTransactionSuccessful()
    } finally {
        endTransaction()
        statement.release(stmt)
    }
}

/**
 * javaSuspend hands the current Continuation to the Java insert and returns the row id directly,
 * or suspends when the Java side returns the suspended marker.
 */
suspend fun ContactRepository.insertContact(contact: Contact): Long =
    javaSuspend { (contactDao as ContactDao).insert(contact, it) }

/**
 * Runs JobDeleteCallable with the coordinates inside a transaction, because the second argument of
 * CoroutinesRoom.execute is true.
 */
suspend fun AddressQueries.replaceList(coordinates: List<Coordinate>) {
    val dao = this as CoordinateDaoImpl
    CoroutinesRoom.execute(dao.database, true, JobDeleteCallable(dao, coordinates))
}

suspend fun AddressDao.replaceList(activityLogs: List<ActivityLog>) {
    val dao = this as JobActivityDao
    CoroutinesRoom.execute(dao.database, true, DeleteJobBatchCallable(dao, activityLogs))
}

/**
 * The receiver itself supplies the database here, so no cast is needed.
 */
suspend fun HealthAndSafetyDao.replaceList(items: List<HealthAndSafety>) {
    CoroutinesRoom.execute(database, true, ReplaceListCallable(this, items))
}

suspend fun ResourceMeterDao.replaceList(meters: List<ResourceMeter>) {
    val dao = this as ResourceMeterDaoImpl
    CoroutinesRoom.execute(dao.database, true, InsertListCallable2(dao, meters))
}

/**
 * The two-argument call resolves to the Java method that takes the Continuation, not to this
 * one-argument extension, so it does not recurse; the same holds for the wrappers below.
 */
suspend fun ResourceRepository.insertResources(resources: List<Resource>) {
    javaSuspend<Unit> { insertResources(resources, it) }
}

suspend fun CommentRepository.insertComment(comment: Comment): Long = javaSuspend { insert(comment, it) }

suspend fun CommentDaoImpl.insertComment(comment: Comment): Long = javaSuspend { insertComment(comment, it) }

suspend fun LoadWeightRepository.saveLoadWeights(loadWeights: List<LoadWeight>) {
    javaSuspend<Unit> { saveLoadWeights(loadWeights, it) }
}

suspend fun WeatherReportInserter.insert(reports: List<WeatherReport>) {
    javaSuspend<Unit> { insert(reports, it) }
}

/**
 * Does not suspend: the delete-all statement runs on the calling thread, in its own transaction
 * through execute.
 */
fun JobTemplateRepository.deleteTemplates() {
    val dao = jobTemplateDao as JobTemplateDaoImpl
    dao.database.execute(dao.deleteAllStatement)
}

suspend fun JobTemplateRepository.insert(templates: List<JobTemplate>) {
    val dao = jobTemplateDao as JobTemplateDaoImpl
    CoroutinesRoom.execute(dao.database, true, InsertJobTemplatesCallable(dao, templates))
}

suspend fun FileDescriptorLoader.getAll(): List<JobFileDescriptor> = javaSuspend { getAll(it) }

fun FileDescriptorDao.deleteAll() {
    val dao = this as FileDescriptorDao2
    dao.database.execute(dao.deleteAllAdapter)
}

/**
 * Runs DeleteListCallable with the descriptors in one transaction.
 */
suspend fun FileDescriptorDao.insert(descriptors: List<JobFileDescriptor>) {
    val dao = this as FileDescriptorDao2
    CoroutinesRoom.execute(dao.database, true, DeleteListCallable(dao, descriptors))
}

suspend fun AddressFileDescriptorRepository.getAll(): List<AddressFileDescriptor> = javaSuspend { getAll(it) }

/** The first page of a sync: the stored templates give way to the server's. */
suspend fun TaskTemplateRepositoryImpl.replaceTaskTemplates(templates: List<TaskTemplate>) {
    // The delete commits in its own transaction before saveTaskTemplates opens another, so if the
    // insert then fails, the table stays empty rather than keeping the old templates.
    val dao = taskTemplateDao as TaskTemplateDaoImpl
    dao.db.execute(dao.deleteAll)
    saveTaskTemplates(templates)
}

suspend fun TaskTemplateRepositoryImpl.saveTaskTemplates(templates: List<TaskTemplate>) {
    val dao = taskTemplateDao as TaskTemplateDaoImpl
    // Room's insertion adapter writes the whole list inside the single transaction that
    // CoroutinesRoom opens.
    CoroutinesRoom.execute(dao.db, true, java.util.concurrent.Callable { dao.insertionAdapter.insert(templates) })
}

/** Every stored task template (the docket screen's types); the DAO's loader reads them. */
suspend fun TaskTemplateRepositoryImpl.getAll(): List<TaskTemplate> {
    val dao = taskTemplateDao as TaskTemplateDaoImpl
    // The query has no arguments, so it is acquired with zero bind slots; the false passed below
    // runs the read without a transaction.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM task_templates", 0)
    // The loader callable is not typed for Kotlin, so it is cast to the list type it yields.
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(dao.db, false, LoadTemplatesCallable(dao, query) as java.util.concurrent.Callable<List<TaskTemplate>>)
}

/** The stored task template of the given id, or null when there is none. */
suspend fun TaskTemplateRepositoryImpl.getTemplateById(id: String): TaskTemplate? {
    val dao = taskTemplateDao as TaskTemplateDaoImpl
    // One slot, bound at index 1 (SQLite's indexes start at 1) to the id.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM task_templates WHERE id = ?", 1)
    query.bindString(1, id)
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(dao.db, false, LoadTemplateCallable(dao, query) as java.util.concurrent.Callable<TaskTemplate?>)
}

suspend fun TimeSheetEntryRepository.saveTimeSheetEntries(entries: List<TimeSheetEntry>) {
    val dao = timeSheetEntryDao as TimeSheetEntryDaoImpl
    CoroutinesRoom.execute(dao.db, true, java.util.concurrent.Callable { dao.insertionAdapter.insert(entries) })
}

/**
 * Delegates to the repository's own insert and returns its row id.
 */
suspend fun TimeSheetEntryRepository.saveTimeSheetEntry(entry: TimeSheetEntry): Long = insert(entry)

fun TimeSheetEntryRepository.deleteById(id: String) {
    val dao = timeSheetEntryDao as TimeSheetEntryDaoImpl
    // The id is bound as the statement's first argument before it executes.
    dao.db.execute(dao.deleteById) { it.bindString(1, id) }
}

/** The job templates that the last sync stored, for the create-job screen's job type. */
@Suppress("UNCHECKED_CAST")
suspend fun JobTemplateDao.allTemplates(): List<JobTemplate>? {
    // Unlike the other reads, this one passes true, so it runs in a transaction; the callable's
    // result is cast to a nullable list.
    val dao = this as JobTemplateDaoImpl
    val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM job_templates", 0)
    return CoroutinesRoom.execute(dao.database, true, JobTemplateQueryTask(dao, query)) as List<JobTemplate>?
}
