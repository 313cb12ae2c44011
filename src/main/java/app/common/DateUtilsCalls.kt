package app.common

import org.threeten.bp.Duration

/*
 * DateUtils' helpers as the finish presenter calls them, on its instance.
 */
fun DateUtils.getNowUtcDate(): String = DateUtils.getNowUtcDate()

fun DateUtils.formatDuration(duration: Duration?): String = DateUtils.formatDuration(duration)
