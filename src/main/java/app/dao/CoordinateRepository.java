/*
 * Holds an AddressQueries instance and adds no behavior of its own.
 */
package app.dao;

public final class CoordinateRepository {

    public final AddressQueries coordinateDao;

    public CoordinateRepository(AddressQueries coordinateDao) {
        this.coordinateDao = coordinateDao;
    }

}
