package app.dao;

/**
 * Holds the health and safety DAO and provides access to it.
 */
public final class HealthAndSafetyRepository {
	public final HealthAndSafetyDao healthAndSafetyDao;
	/** The same DAO, as the timer's start and the health and safety sheet read it. */
	public final HealthAndSafetyDao dao;

	public HealthAndSafetyRepository(HealthAndSafetyDao healthAndSafetyDao) {
		this.healthAndSafetyDao = healthAndSafetyDao;
		this.dao = healthAndSafetyDao;
	}


}
