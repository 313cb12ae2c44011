package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.job.model.InflatedSpray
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

    /** The spray with its relations, or null; the spray editor's save reads it. */
    suspend fun getInflatedSpray(sprayUuid: UUID): InflatedSpray? = sprayDao.getInflatedSpray(sprayUuid)

    /** The spray with its relations as stored, again whenever either table changes. */
    fun getSpray(sprayUuid: UUID): LiveData<InflatedSpray?> =
        sprayDao.database.invalidationTracker.createLiveData(
            arrayOf("sprays", "spray_product_template_relations"), false) {
            runBlocking { sprayDao.getInflatedSpray(sprayUuid) }
        }

    /** The spray's product relations; null when there is no such spray. */
    suspend fun loadSprayRelations(sprayUuid: UUID): List<SprayProductTemplateRelation>? =
        sprayDao.getInflatedSpray(sprayUuid)?.sprayProductTemplateRelations

    /** The spray's product relations, paged. */
    fun getSprayProductTemplateRelationPaged(sprayUuid: UUID): DataSource.Factory<Int, SprayProductTemplateRelation> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM spray_product_template_relations WHERE spray_uuid = ?", 1)
        query.bindString(1, sprayDao.uuidConverter.fromUuid(sprayUuid))
        return SprayProductTemplateRelationDataSourceFactory(sprayDao, query)
    }

    /** Stores the relation, a new one under a new id. */
    suspend fun saveSprayProductTemplateRelation(relation: SprayProductTemplateRelation) {
        sprayDao.insertJoin(relation)
    }

    suspend fun deleteRelationById(id: Int) = withContext(Dispatchers.IO) {
        val statement = sprayDao.deleteRelationById.acquire()
        try {
            statement.bindLong(1, id.toLong())
            sprayDao.database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            sprayDao.deleteRelationById.release(statement)
        }
        Unit
    }
}
