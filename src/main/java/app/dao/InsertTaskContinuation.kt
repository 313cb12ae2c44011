/*
 * Hands a task to TaskDaoController.insert, which stores it with its joins.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Task

class InsertTaskContinuation (private val controller: TaskDaoController) {

    suspend operator fun invoke(value: Task) {
        controller.insert(value)
    }
}
