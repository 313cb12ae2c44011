package app.dao;

/**
 * Holds the health and safety DAO and provides access to it.
 */
public final class HealthAndSafetyRepository {
	public final HealthAndSafetyDao healthAndSafetyDao;

	public HealthAndSafetyRepository(HealthAndSafetyDao healthAndSafetyDao) {
		this.healthAndSafetyDao = healthAndSafetyDao;
	}


}
