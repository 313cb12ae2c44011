package app.status.model

import androidx.annotation.DrawableRes
import nz.tordemex.JobFlow.R

/**
 * A task's state as its activity logs record it (ActivityLog.state holds the label), with the icon
 * that the task lists show for it.
 */
enum class TaskStatus(val label: String, @DrawableRes val code: Int) {
    STARTED("started", R.drawable.ic_status_started),
    PAUSED("paused", R.drawable.ic_status_paused),
    RESUMED("resumed", R.drawable.ic_status_started),
    FINISHED("finished", R.drawable.ic_status_finished),
    CONFIRMED("confirmed", R.drawable.ic_status_confirmed);

    /** The state an activity log written in this status holds. */
    val value: String get() = label
}
