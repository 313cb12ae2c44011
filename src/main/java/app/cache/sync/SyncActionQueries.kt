package app.cache.sync

import java.util.UUID
import org.threeten.bp.Instant

/**
 * The sync_actions table's queries that SyncActionDaoController calls; SyncActionDaoImpl
 * implements them through SyncActionDao.
 */
interface SyncActionQueries {
    /**
     * Suspends; the Long is what the DAO reports for the inserted action.
     */
    suspend fun insertSyncAction(action: SyncAction): Long

    /**
     * Synchronous, unlike the insert: it runs on the caller's thread.
     */
    fun deleteSyncActionsOlderThan(expiry: Instant)

    fun getUncompletedSyncActions(): List<SyncAction>

    fun deleteSyncAction(uuid: UUID)
}
