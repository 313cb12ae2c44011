/*
 * Wraps TaskDao for reading and writing tasks. Reads come back as LiveData: either a single
 * inflated task by UUID, or a paged list of tasks between two instants using the shared
 * PagingDefaults configuration. Writes go through insert, which stores the task row and then its
 * resource and address join rows keyed by the task's UUID. insertTask makes the same call.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.common.PagingDefaults
import java.util.UUID
import org.threeten.bp.Instant
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin
import nz.tordemex.jobflow.data.job.model.TaskResourceJoin

class TaskDaoController(
    @JvmField
    val taskDao: TaskDao,
    resourceDao: ResourceDao
){

    /** The task with its logs, as the spray editor observes it. */
    @Suppress("UNCHECKED_CAST")
    fun getTask(uuid: UUID): LiveData<InflatedTask?> = taskDao.observeTaskByUuid(uuid) as LiveData<InflatedTask?>

    fun observeTaskByUuid(uuid: UUID): LiveData<InflatedTask> {
        return taskDao.observeTaskByUuid(uuid)
    }

    /** The task, as the timer presenter observes it. */
    fun observeTaskById(uuid: UUID): LiveData<InflatedTask> = observeTaskByUuid(uuid)

    fun observeTasksBetween(
        dateOne: Instant,
        dateTwo: Instant,
        showCompleted: Boolean
    ): LiveData<PagedList<InflatedTask>> {
        // Wraps the DAO's data source factory in LiveData, which loads results in pages as set by
        // pagingConfig.
        return taskDao.observeTasksBetween(dateOne, dateTwo, showCompleted).toLiveData(PagingDefaults.pagingConfig)
    }

    // Inserts the task first, then its resource and address joins; returns the task's row id.
    suspend fun insert(task: Task): Long {
        val id = taskDao.insertTask(task)

        val resourceIds = task.assignedResources
        // A null resource list becomes an empty list, so no join insert runs. Ids [3, 7] give two
        // joins that pair task.uuid with 3 and with 7.
        val newResourceEntries = resourceIds
            ?.mapNotNull { it.toInt() }
            ?.map {
                TaskResourceJoin(task.uuid, it)
            } ?: listOf()
        if (newResourceEntries.isNotEmpty()) taskDao.insertWithResources(newResourceEntries)

        val addressIds = task.addresses
        val newAddressEntries = addressIds
            ?.mapNotNull { it.toInt() }
            ?.map {
                TaskAddressJoin(task.uuid, it)
            } ?: listOf()
        // Address joins follow the same rule: nothing is written when the task has no addresses.
        if (newAddressEntries.isNotEmpty()) taskDao.insertWithAddresses(newAddressEntries)

        // Only the task's row id is returned, and the results of the join inserts are dropped.
        return id
    }

    suspend fun insertTask(task: Task) = insert(task)
}
