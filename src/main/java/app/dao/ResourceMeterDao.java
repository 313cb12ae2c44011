/*
 * DAO type with no methods; the resource meter repository casts it to its implementation.
 */
package app.dao;

public interface ResourceMeterDao {
}
