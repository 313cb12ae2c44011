/*
 * Declares no members of its own; it only inherits AddressTableQueries.
 */
package app.dao;

public interface SprayDao2 extends AddressTableQueries {}
