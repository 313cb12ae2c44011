package app.dao

import java.util.UUID
import nz.tordemex.jobflow.data.job.model.InflatedSpray
import nz.tordemex.jobflow.data.job.model.Spray
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation
import nz.tordemex.jobflow.data.job.model.SprayProducts

/**
 * The sprays table's queries that SprayDaoController suspends on; SprayDaoImpl implements them
 * through SyncDao.
 */
interface SprayQueries {
    suspend fun insertSpray(spray: Spray): Long

    suspend fun insertJoin(relation: SprayProductTemplateRelation): Long

    /**
     * Null when the device holds no spray with this uuid.
     */
    suspend fun getInflatedSpray(sprayUuid: UUID): InflatedSpray?

    suspend fun getSprayProducts(taskUuid: UUID): List<SprayProducts>
}
