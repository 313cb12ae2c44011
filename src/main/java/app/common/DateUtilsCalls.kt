package app.common

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/*
 * DateUtils' helpers as the finish presenter and the docket save call them, on its instance.
 */
fun DateUtils.getNowUtcDate(): String = DateUtils.getNowUtcDate()

/**
 * Each of these goes to DateUtils' static helper, whatever instance it is called on.
 */
fun DateUtils.formatDuration(duration: Duration?): String = DateUtils.formatDuration(duration)

fun DateUtils.formatDate(zonedDateTime: ZonedDateTime): String = DateUtils.formatDate(zonedDateTime)
