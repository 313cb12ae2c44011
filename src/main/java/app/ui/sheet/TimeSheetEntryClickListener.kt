/*
 * Handles every click on the task form by the index given when the listener was attached. Indexes
 * 0 and 1 open time pickers set to the current value or the current time, 2 and 3 open duration
 * pickers whose results come back through onDurationSet by tag, 4 validates and saves, and 5
 * reports a cancel. Saving reads the owning TaskFormSheet's fields directly and hands a newly
 * built TimeSheetEntry to its listener.
 */
package app.ui.sheet

import android.view.View
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils
import app.timeduration.TimeDurationDialog
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.UUID
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

class TimeSheetEntryClickListener(
    private val index: Int,
    private val owner: TaskFormSheet
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Inside this block, unqualified names refer to the owning sheet.
        with<TaskFormSheet, Unit>(owner) {
            when (index) {
                0 -> {
                    val time = startTime ?: LocalTime.now()
                    val dialog = ViewUtils.newTimePickerDialog(StartDateListener(this), time, requireContext())
                    dialog.show(parentFragmentManager, "TimePickerDialog")
                }
                1 -> {
                    val time = endTime ?: LocalTime.now()
                    val dialog = ViewUtils.newTimePickerDialog(EndDateListener(this), time, requireContext())
                    dialog.show(parentFragmentManager, "TimePickerDialog")
                }
                2 -> {
                    TimeDurationDialog(this).show(
                        parentFragmentManager,
                        "BreakPickerDialog"
                    )
                }
                3 -> {
                    TimeDurationDialog(this).show(
                        parentFragmentManager,
                        "LeavePickerDialog"
                    )
                }
                4 -> {
                    // Every check runs even after one fails, so all invalid fields show their
                    // errors together.
                    var valid = true

                    val sText = startTimeEdit?.text

                    // A blank start is an error only while both the start field and its layout are
                    // visible.
                    if (startTimeEdit?.visibility == View.VISIBLE && startTimeLayout?.visibility == View.VISIBLE &&
                        sText.isNullOrBlank()
                    ) {
                        startTimeEdit?.error = getString(R.string.error_no_value_set)
                        valid = false
                    }

                    val lTime = leaveTime

                    if (leaveTimeEdit?.visibility == View.VISIBLE && leaveTimeLayout?.visibility == View.VISIBLE &&
                        (lTime == null || lTime.isZero)
                    ) {
                        leaveTimeEdit?.error = getString(R.string.error_no_value_set)
                        valid = false
                    }

                    // A missing spinner counts as position 0 and passes this check.
                    if ((typeSpinner?.selectedItemPosition ?: 0) < 0) {
                        typeSpinner?.setError(R.string.error_no_value_set)
                        valid = false
                    }

                    val (start, end) = getTimeRange()
                    if (start != null && end != null) {
                        // 22:00 to 06:00 gives minus 16 hours, which becomes 8 hours below, so an
                        // unpaid break longer than 8 hours then fails.
                        var interval = Duration.between(start, end)

                        // A work period that ends before it starts runs past midnight.
                        if (interval.toMillis() < 0) {
                            interval = interval.plus(24, ChronoUnit.HOURS)
                        }

                        // The break is compared in whole minutes, and counts as zero when unset.
                        val breakDuration = Duration.ofMinutes(unpaidBreak?.toMinutes() ?: 0L)

                        if (interval < breakDuration) {
                            view?.findViewById<TextInputEditText>(R.id.textInputEditUnpaidBreaks)?.setError(
                                "Break is longer than work period"
                            )
                            valid = false
                        }
                    }

                    if (valid) {
                        val entry = TimeSheetEntry()

                        entryId?.run { entry.id = this }
                        entry.notes = notesEdit?.text.toString()
                        entry.uuid = uuid ?: UUID.randomUUID().toString()

                        entry.locallyCreated = locallyCreated

                        entry.breakMinutes = (unpaidBreak ?: Duration.ZERO).toMinutes().toInt()
                        entry.created = createdAt ?: DateUtils.getCurrentDate()
                        // Stored as uppercase with spaces turned into underscores, the form that
                        // onCreateView reverses when it matches the spinner.
                        entry.type = entryType?.toUpperCase(Locale.getDefault())?.replace(" ", "_")

                        // For leave, getTimeRange supplies 06:00 plus the leave duration as the
                        // entry's times.
                        val (start, end) = getTimeRange()
                        val local = entryDate

                        // Without a date, start and stop are left unset on the entry.
                        if (local != null) {
                            entry.start = toZonedDateTime(local, start)
                            entry.stop = toZonedDateTime(local, end)

                            val s = entry.start
                            val e = entry.stop

                            // An end before the start means the entry ends on the next day.
                            if (s != null && e != null && s > e) {
                                // A start of 22:00 and an end of 06:00 on one date make the stop
                                // 06:00 on the next day; equal times are not moved.
                                entry.stop = toZonedDateTime(local.plusDays(1), end)
                            }
                        }

                        // The sheet only notifies its listener; nothing here closes it.
                        listener?.onEntrySaved(this, entry)
                    }
                }
                // Cancelling only notifies the listener, so with no listener the click does
                // nothing.
                5 -> listener?.onFormCancelled(this)
            }
        }
    }
}
