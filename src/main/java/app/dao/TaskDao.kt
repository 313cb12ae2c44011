/*
 * Declares TaskDao as a type that extends TaskQueries and adds no members.
 */
package app.dao;

public interface TaskDao : TaskQueries {
}
