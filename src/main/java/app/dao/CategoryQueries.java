/*
 * Declares an interface that adds no members of its own to JobPropertyQueries.
 */
package app.dao;

public interface CategoryQueries extends JobPropertyQueries {
}
