/*
 * Adds no members; it only inherits the queries of ProductCategoryQueries.
 */
package app.dao;

public interface ProductCategoryDao extends ProductCategoryQueries {
}
