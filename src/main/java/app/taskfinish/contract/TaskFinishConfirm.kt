package app.taskfinish.contract

import org.threeten.bp.Duration

/**
 * The finish presenter's suspending save, which its Java interface (TaskFinishPresenter) cannot
 * declare: the actual size (null where the task needs none), the job and the actual time.
 */
interface TaskFinishConfirm {
    /**
     * Callable only from a coroutine or another suspend function.
     */
    suspend fun saveTaskFinish(quantity: Double?, jobId: Int?, taskTime: Duration)
}
