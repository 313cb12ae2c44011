/*
 * Adds no members of its own beyond ProductTemplateQueries.
 */
package app.dao;

public interface DaoMarker extends ProductTemplateQueries {
}
