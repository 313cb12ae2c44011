/*
 * Saves a task template through the repository's DAO.
 */
package app.dao.user

import app.data.dao.TaskTemplateDaoImpl
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate

/**
 * Throws ClassCastException if the DAO is not a TaskTemplateDaoImpl.
 */
suspend fun insertTaskTemplate(controller: TaskTemplateRepositoryImpl, taskTemplate: TaskTemplate) {
    (controller.taskTemplateDao as TaskTemplateDaoImpl).insert(taskTemplate)
}
