/*
 * Declares no members of its own; it exposes exactly what SprayQueries declares.
 */
package app.dao;

public interface SyncDao extends SprayQueries {

}
