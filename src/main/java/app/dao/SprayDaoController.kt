package app.dao

import java.util.UUID
import nz.tordemex.jobflow.data.job.model.Spray
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation

class SprayDaoController(@JvmField val sprayDao: SprayDaoImpl) {
    /**
     * Inserts the spray, then one join per product template relation; returns the spray insert id.
     */
    suspend fun insert(spray: Spray): Long {
        val resultId = sprayDao.insertSpray(spray)
        val relations = getRelations(spray)
        if (relations.isNotEmpty()) {
            // joins are written one after another, skipping missing entries
            relations.forEach { relation ->
                relation?.let { sprayDao.insertJoin(it) }
            }
        }
        return resultId
    }

    private fun getRelations(spray: Spray): List<SprayProductTemplateRelation?> {
        return if (!spray.relations.isNullOrEmpty()) {
            spray.relations
                ?.map {
                    // Each relation is changed in place to carry the spray's uuid before it is
                    // written.
                    it.apply { this.sprayUuid = spray.uuid }
                }?.toList()
                ?: listOf()
        } else {
            listOf()
        }
    }

    /** The sync's insert: a spray already stored under its uuid is left as it is. */
    suspend fun insertSpraySync(spray: Spray) = SprayInsertSyncContinuation(this)(spray)

    /** Drops the sprays whose task is gone, then the relations whose spray is gone. */
    fun deleteAllOrphan() {
        sprayDao.database.runInTransaction {
            for (statement in listOf(sprayDao.deleteOrphanSprays, sprayDao.deleteOrphanRelations)) {
                val stmt = statement.acquire()
                try {
                    stmt.executeUpdateDelete()
                } finally {
                    statement.release(stmt)
                }
            }
        }
    }

    /** The products that the task's sprays apply, for the quantities the task uses. */
    suspend fun getSprayProducts(taskUuid: UUID) = sprayDao.getSprayProducts(taskUuid)
}
