/*
 * Adds nothing itself; all its members come from JobQueries.
 */
package app.dao;

public interface SprayDao extends JobQueries {
}
