package app.job.contract.status

/** The task's status under the name the timer and finish presenters import it by. */
typealias TaskStatus = app.status.model.TaskStatus
