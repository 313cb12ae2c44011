/*
 * Replaces a task template using the same DAO insert call as insertTaskTemplate.
 */
package app.dao.user

import app.data.dao.TaskTemplateDaoImpl
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate

suspend fun replaceTaskTemplate(controller: TaskTemplateRepositoryImpl, taskTemplate: TaskTemplate) {
    (controller.taskTemplateDao as TaskTemplateDaoImpl).insert(taskTemplate)
}
