/*
 * Holds a job template DAO for callers; it offers no queries itself.
 */
package app.dao;

public final class JobTemplateRepository {
	public final JobTemplateDao jobTemplateDao;

	public JobTemplateRepository(JobTemplateDao jobTemplateDao) {
		this.jobTemplateDao = jobTemplateDao;
	}


}
