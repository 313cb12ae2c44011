/*
 * Adds nothing itself; all its members come from ActivityLogInsert.
 */
package app.dao;

public interface AddressDao extends ActivityLogInsert {
}
