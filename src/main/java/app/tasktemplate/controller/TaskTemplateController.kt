/*
 * Fetches one page of task templates from the dockets API, mirrors it into local storage, and
 * wraps the outcome in a Resource2. A thrown exception or an error body gives a failed result
 * carrying the exception and HTTP code, with nothing stored. Otherwise the templates are stored
 * first and then returned together with the total page count.
 */
package app.tasktemplate.controller

import app.api.dockets.DocketApi
import app.dao.user.TaskTemplateRepositoryImpl
import app.dao.user.UserDaoController
import app.network.core.PagedRequest
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.core.TokenHolder
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate
import nz.tordemex.jobflow.network.tasktemplates.models.TaskTemplateResponse
import retrofit2.Response
import app.dao.replaceTaskTemplates
import app.dao.saveTaskTemplates

class TaskTemplateController(
        private val taskTemplateDaoController: TaskTemplateRepositoryImpl,
        private val userDaoController: UserDaoController
) {

    /**
     * Exceptions are caught and printed rather than rethrown, so callers learn of failure only
     * through the Resource2 success flag.
     */
    suspend fun getTaskTemplates(request: PagedRequest): Resource2<List<TaskTemplate>> {
        var response: Response<TaskTemplateResponse>? = null
        var throwable: Exception? = null
        try {
            response = ServiceFactory
                    .create(DocketApi::class.java, userDaoController, false)
                    .getDockets(request.pageNum, request.limit).await()
        } catch (e: Exception) {
            throwable = e
            e.printStackTrace()
        }

        // An error body without an exception gives a failed result whose throwable is null,
        // leaving the HTTP code as the only detail.
        if (throwable != null || response?.errorBody() != null) return Resource2(
                false,
                throwable,
                response?.code()
        )

        // A null body or null template list skips storage entirely, so stored templates stay
        // untouched even when page 0 is requested.
        response?.body()?.taskTemplates?.let { templates ->
            // The first page replaces the stored templates, later pages are added to them
            if (request.pageNum == 0) {
                taskTemplateDaoController.replaceTaskTemplates(templates)
            } else taskTemplateDaoController.saveTaskTemplates(templates)
        }

        // The total page count travels as a string in a TokenHolder, falling back to "0" when the
        // body omits it.
        val totalItems = TokenHolder()
        totalItems.token = "${response?.body()?.totalPages ?: 0}"

        // The list is read from the body again here, and a missing list is returned as empty.
        return Resource2(
                true,
                response?.body()?.taskTemplates.orEmpty(),
                totalItems,
                response?.code()
        )
    }
}
