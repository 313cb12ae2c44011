/*
 * Declares no members of its own and only inherits the ProductQueries contract.
 */
package app.dao;

public interface ProductDao extends ProductQueries {
}
