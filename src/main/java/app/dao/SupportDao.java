/*
 * Adds nothing beyond the product quantity queries it inherits.
 */
package app.dao;

public interface SupportDao extends ProductQuantityQueries {
}
