/*
 * Holds a CategoryQueries instance as its DAO and has no methods of its own.
 */
package app.dao;

public final class JobPropertyRepository {

    public final CategoryQueries jobPropertyDao;

    public JobPropertyRepository(CategoryQueries jobPropertyDao) {
        this.jobPropertyDao = jobPropertyDao;
    }

}
