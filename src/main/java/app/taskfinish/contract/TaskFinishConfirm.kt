package app.taskfinish.contract

import org.threeten.bp.Duration

/**
 * The finish presenter's suspending calls, which its Java interface (TaskFinishPresenter) cannot
 * declare: the screen's confirm, with the actual size (null where the task needs none) and the
 * actual time, and the save it makes of them.
 */
interface TaskFinishConfirm {
    suspend fun confirmTask(size: Double?, duration: Duration)

    suspend fun saveTaskFinish(quantity: Double?, jobId: Int?, taskTime: Duration)
}
