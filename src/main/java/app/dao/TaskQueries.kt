package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin
import nz.tordemex.jobflow.data.job.model.TaskResourceJoin
import org.threeten.bp.Instant

/**
 * The tasks table's queries that TaskDaoController calls; TaskDaoImpl implements them through
 * TaskDao.
 */
interface TaskQueries {
    /**
     * Synchronous: it runs on the caller's thread.
     */
    fun deleteAll()

    /**
     * Not suspending: the task arrives later through the LiveData.
     */
    fun observeTaskByUuid(uuid: UUID): LiveData<InflatedTask>

    /**
     * A paging factory: rows load in pages rather than all at once.
     */
    fun observeTasksBetween(from: Instant, to: Instant, showCompleted: Boolean): DataSource.Factory<Int, InflatedTask>

    suspend fun insertTask(task: Task): Long

    suspend fun insertWithResources(joins: List<TaskResourceJoin>)

    suspend fun insertWithAddresses(joins: List<TaskAddressJoin>)

    /** The task with the server's id, null when the device doesn't hold it. */
    suspend fun getTaskById(id: Long): InflatedTask?
}
