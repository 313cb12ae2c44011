/*
 * Fetches job templates from the server and, when the reply carries items, replaces the locally
 * stored templates with them before returning the list wrapped in a Resource2.
 */
package nz.tordemex.jobflow.network.job.controllers

import app.dao.JobTemplateRepository
import app.dao.user.UserDaoController
import app.data.repository.JobApi
import app.network.core.Resource2
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.data.job.model.JobTemplate
import app.dao.deleteTemplates
import app.dao.insert

internal class JobController(
    private val jobTemplateDaoController: JobTemplateRepository,
    private val userDaoController: UserDaoController
) {
    suspend fun getJobTemplates(): Resource2<List<JobTemplate>> {
        var error: Exception? = null
        val result = try {
            ServiceFactory.create(JobApi::class.java, userDaoController, false).getJobTemplates().await()
        } catch (e: Exception) {
            e.printStackTrace()
            error = e
            null
        }

        // An exception gives a failure with a null code; an error body gives a failure with the
        // HTTP code.
        if (error != null || result?.errorBody() != null) {
            return Resource2(
                false,
                error,
                result?.raw()?.code
            )
        }

        // Local templates are cleared only when items is non-null, so a reply without items keeps
        // the old rows.
        result?.body()?.items?.let { items ->
            jobTemplateDaoController.run {
                deleteTemplates()
                insert(items)
            }
        }

        // When the body has no items, an empty list is returned.
        return Resource2(
            true,
            result!!.body()?.items.orEmpty(),
            result.raw().code
        )
    }

}
