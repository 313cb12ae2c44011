/*
 * Adds nothing of its own and carries only what LoadWeightInsert declares.
 */
package app.dao;

public interface LoadWeightDao extends LoadWeightInsert {
}
