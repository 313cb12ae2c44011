package app.status.model

import androidx.annotation.DrawableRes
import nz.tordemex.JobFlow.R

/**
 * A task's state as its activity logs record it (ActivityLog.state holds the label), with the icon
 * that the task lists show for it, and the timer buttons that the latest log leaves open: Start
 * (allowsEditing, or no log yet), Resume (allowsRefresh), Pause (allowsEditor), Finish (showSyncing).
 */
enum class TaskStatus(
    val label: String,
    @DrawableRes val code: Int,
    val allowsEditing: Boolean = false,
    val allowsRefresh: Boolean = false,
    val allowsEditor: Boolean = false,
    val showSyncing: Boolean = false,
) {
    /**
     * STARTED and RESUMED share one icon and leave Pause and Finish open, so a resumed task looks
     * and acts as if it had just started.
     */
    STARTED("started", R.drawable.ic_status_started, allowsEditor = true, showSyncing = true),
    /**
     * A paused task offers Resume and Finish, but not Pause.
     */
    PAUSED("paused", R.drawable.ic_status_paused, allowsRefresh = true, showSyncing = true),
    RESUMED("resumed", R.drawable.ic_status_started, allowsEditor = true, showSyncing = true),
    /**
     * FINISHED and CONFIRMED leave no timer button open.
     */
    FINISHED("finished", R.drawable.ic_status_finished),
    CONFIRMED("confirmed", R.drawable.ic_status_confirmed);

    /** The state written into a new log. */
    val value: String get() = label

    @get:DrawableRes
    val iconResId: Int get() = code
}
