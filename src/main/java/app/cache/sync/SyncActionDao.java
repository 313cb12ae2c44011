/*
 * Adds nothing itself; all its members come from SyncActionQueries.
 */
package app.cache.sync;

public interface SyncActionDao extends SyncActionQueries {
}
