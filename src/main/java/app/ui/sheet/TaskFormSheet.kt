/*
 * Shows a bottom-sheet form for creating or editing one TimeSheetEntry on a given date. An entry
 * is either work, with start, end and unpaid break times, or leave, with a single duration. The
 * secondary constructor copies an existing entry into plain fields, onCreate derives leave from
 * those times and then lets any saved instance state replace them, and onCreateView binds the
 * views and writes the fields into them. Clicks go through TimeSheetEntryClickListener by index;
 * duration pickers report back through onDurationSet by fragment tag. getTimeRange and
 * toZonedDateTime turn the fields into the start and stop instants handed to the listener on save.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import android.widget.TextView
import app.common.DateUtils
import app.timeduration.TimeDurationDialog
import app.timeduration.TimeDurationDialog.OnDurationSetListener
import app.ui.base.BottomSheetFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.ganfra.materialspinner.MaterialSpinner
import java.util.Locale
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Only the secondary constructor sets listener, and saved state does not restore it, so a sheet
 * rebuilt through the empty constructor has no listener unless one is assigned.
 */
class TaskFormSheet() : BottomSheetFragment(), OnDurationSetListener {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Receives the built entry after a valid save, or the cancel click, and both calls pass the
     * sheet itself.
     */
    interface TimeSheetEntryListener {
        fun onEntrySaved(form: TaskFormSheet, entry: TimeSheetEntry)
        fun onFormCancelled(form: TaskFormSheet)
    }

    /** The form's save and cancel under the names the time sheet screens implement them by. */
    interface Listener : TimeSheetEntryListener {
        fun onTimeSheetSaveClicked(dialog: TaskFormSheet, timeSheet: TimeSheetEntry)
        fun onSheetCancelled(dialog: TaskFormSheet)

        override fun onEntrySaved(form: TaskFormSheet, entry: TimeSheetEntry) = onTimeSheetSaveClicked(form, entry)
        override fun onFormCancelled(form: TaskFormSheet) = onSheetCancelled(form)
    }

    /**
     * The parts SectionToggleListener shows for the chosen type: the work times (start, end and
     * unpaid breaks) for work, the leave time and its label for leave.
     */
    @JvmField var firstSectionLayout: LinearLayout? = null
    @JvmField var secondSectionLayout: LinearLayout? = null
    @JvmField var thirdSectionLayout: LinearLayout? = null
    @JvmField var detailsLayout: LinearLayout? = null
    @JvmField var detailsLabel: TextView? = null


     var startTimeEdit: TextInputEditText? = null
    var startTimeLayout: TextInputLayout? = null
    var endTimeEdit: TextInputEditText? = null
    var endTimeLayout: TextInputLayout? = null
    var unpaidBreaksEdit: TextInputEditText? = null
    var unpaidBreaksLayout: TextInputLayout? = null
    var leaveTimeEdit: TextInputEditText? = null
    var leaveTimeLayout: TextInputLayout? = null
    var leaveHoursView: TextView? = null
    var notesEdit: TextInputEditText? = null

    /**
     * Loaded from resources in onCreate. The first reason is the one that uses start and end
     * times, and every other reason is handled as leave by onCreate and getTimeRange.
     */
    var breakReasons: Array<String>? = null
    var typeAdapter: SpinnerAdapter? = null
    var typeSpinner: MaterialSpinner? = null

    /**
     * Entry state copied from the constructor or restored from the bundle, then copied back into
     * the saved TimeSheetEntry; on save a null uuid becomes a new random UUID and a null createdAt
     * becomes the current date.
     */
    var createdAt: String? = null
    var uuid: String? = null
    var locallyCreated: Boolean = true
    var entryId: Int? = null
    var entryType: String? = null

    /**
     * leaveTime and unpaidBreak are updated by the duration pickers through onDurationSet; the
     * constructor makes unpaidBreak zero rather than null when there is no break.
     */
    var leaveTime: Duration? = null
    var unpaidBreak: Duration? = null
    var notes: String? = null

    var entryDate: LocalDate? = null
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null

    /**
     * Shows the time through DateUtils, or an empty field for null, and clears any validation
     * error left by a failed save.
     */
    fun setEndTimeText(time: LocalTime?) {
        endTimeEdit?.setText(
            if (time != null) {
                DateUtils.formatLocalTime(time)
            } else "")
        endTimeEdit?.error = null
    }

    /**
     * Also always makes the end time field visible, even when called with null as onCreateView
     * does for a new entry.
     */
    fun setStartTimeText(time: LocalTime?) {
        startTimeEdit?.setText(
            if (time != null) {
                DateUtils.formatLocalTime(time)
            } else "")
        startTimeEdit?.error = null
        endTimeLayout?.visibility = View.VISIBLE
    }

    var saveButton: Button? = null
    var cancelButton: Button? = null

    var taskDateView: TextView? = null

    var listener: TimeSheetEntryListener? = null

    /**
     * Instants from the entry become local times in the system default zone. With a null entry the
     * entry-derived fields stay null, except unpaidBreak, which becomes zero, and locallyCreated,
     * which stays true.
     */
    constructor(date: LocalDate, entry: TimeSheetEntry?, listener: TimeSheetEntryListener?) : this() {
        entryId = entry?.id
        createdAt = entry?.created
        entryDate = date
        entryType = entry?.type
        startTime = entry?.start?.run {
            atZone(ZoneId.systemDefault()).toLocalTime()
        }
        endTime = entry?.stop?.run {
            atZone(ZoneId.systemDefault()).toLocalTime()
        }
        unpaidBreak = Duration.ofMinutes(entry?.breakMinutes?.toLong() ?: 0L)
        notes = entry?.notes
        uuid = entry?.uuid

        locallyCreated = entry?.locallyCreated ?: true

        this.listener = listener
    }

    /**
     * Runs before onCreateView, which needs breakReasons loaded here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        breakReasons = resources.getStringArray(R.array.break_reasons)

        // For any type but the first, the stored start and end are read back as a leave duration,
        // the inverse of getTimeRange: 06:00 to 13:30 gives 7 hours 30 minutes.
        if (breakReasons?.get(0) != entryType) {
            val start = this.startTime
            val end = this.endTime

            if (start != null && end != null) {
                leaveTime = Duration.between(start, end)
            }
        }

        // Saved state overrides the constructor values. leaveTime is replaced even when no leave
        // was saved, and then becomes zero.
        savedInstanceState?.run {
            entryId = getInt("id")
            // A missing key reads as 0, which maps to index -1 below and leaves entryType
            // unchanged.
            val typeIndex = getInt("type_index")
            // Spinner positions are one past the matching breakReasons index.
            breakReasons?.getOrNull(typeIndex - 1)?.let { entryType = it }
            createdAt = getString("created_at")
            entryDate = LocalDate.parse(getString("date"))
            // Times are read with ISO_TIME, which matches the LocalTime.toString form written on
            // save.
            startTime = parseTime(getString("start_time"))
            endTime = parseTime(getString("end_time"))
            unpaidBreak = Duration.ofMinutes(getString("unpaid_breaks")?.toLongOrNull() ?: 0L)
            notes = getString("notes")
            uuid = getString("uuid")
            locallyCreated = getBoolean("locally_created") == true
            leaveTime = Duration.ofMinutes(getString("leave_time")?.toLongOrNull() ?: 0L)
        }
    }

    /**
     * Returns null for null or unparseable text instead of throwing, so a bad saved value leaves
     * the time empty.
     */
    private fun parseTime(value: String?): LocalTime? {
        return try {
            if (value != null) LocalTime.parse(value, DateTimeFormatter.ISO_TIME)
            else null
        } catch (e: DateTimeParseException) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_add_time_sheet_entry, container, false)

        taskDateView = view.findViewById(R.id.textViewTaskDate)

        typeSpinner = view.findViewById(R.id.spinnerType)

        startTimeEdit = view.findViewById(R.id.textInputEditStartTime)
        startTimeLayout = view.findViewById(R.id.textInputLayoutStartTime)
        endTimeEdit = view.findViewById(R.id.textInputEditEndTime)
        endTimeLayout = view.findViewById(R.id.textInputLayoutEndTime)
        unpaidBreaksEdit = view.findViewById(R.id.textInputEditUnpaidBreaks)
        unpaidBreaksLayout = view.findViewById(R.id.textInputLayoutUnpaidBreaks)

        leaveTimeEdit = view.findViewById(R.id.textInputEditLeaveTime)
        leaveTimeLayout = view.findViewById(R.id.textInputLayoutLeaveTime)
        leaveHoursView = view.findViewById(R.id.textViewLeaveHours)
        firstSectionLayout = startTimeLayout
        secondSectionLayout = endTimeLayout
        thirdSectionLayout = unpaidBreaksLayout
        detailsLayout = leaveTimeLayout
        detailsLabel = leaveHoursView

        // The index tells TimeSheetEntryClickListener what to run: 0 and 1 open time pickers, 2
        // and 3 open duration pickers, 4 saves and 5 cancels.
        startTimeEdit?.setOnClickListener(TimeSheetEntryClickListener(0, this))
        endTimeEdit?.setOnClickListener(TimeSheetEntryClickListener(1, this))
        unpaidBreaksEdit?.setOnClickListener(TimeSheetEntryClickListener(2, this))
        leaveTimeEdit?.setOnClickListener(TimeSheetEntryClickListener(3, this))

        leaveTime?.apply {
            leaveTimeEdit?.setText(DateUtils.formatDuration(this))
        }

        notesEdit = view.findViewById(R.id.textInputEditNotes)
        notesEdit?.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }

        saveButton = view.findViewById(R.id.buttonSave)
        saveButton?.setOnClickListener(
            TimeSheetEntryClickListener(4, this)
        )

        cancelButton = view.findViewById(R.id.buttonCancel)
        cancelButton?.setOnClickListener(
            TimeSheetEntryClickListener(5, this)
        )

        typeAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner, breakReasons!!)

        typeSpinner?.adapter = typeAdapter
        typeSpinner?.onItemSelectedListener = SectionToggleListener(this)

        // Matching ignores case and reads underscores as spaces, which reverses the uppercase,
        // underscored form written on save. When nothing matches, newIndex stays 0 and the first
        // reason is selected; if several match, the last one wins.
        if (entryType != null) {
            var newIndex = 0

            breakReasons!!.forEachIndexed { index, element ->
                if (entryType!!.toLowerCase(Locale.getDefault()).replace("_", " ") == element.toLowerCase(
                        Locale.getDefault()
                    )
                )
                    newIndex = index
            }

            typeSpinner?.setSelection(newIndex + 1)
        } else {
            typeSpinner?.setSelection(1)
        }

        entryDate?.let { taskDateView?.text = DateUtils.formatLocalDate(it) }
        setStartTimeText(startTime)
        setEndTimeText(endTime)
        unpaidBreaksEdit?.setText(DateUtils.formatDuration(unpaidBreak))
        notesEdit?.setText(notes)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        view?.findViewById<MaterialSpinner>(R.id.spinnerType)?.selectedItemPosition!!
        // Keeps the typed notes so that a rebuilt view shows them again through onCreateView.
        notes = notesEdit?.text.toString()
    }

    /**
     * Duration pickers left open across recreation are found again by the tags used to show them,
     * and this sheet is set as their listener again so onDurationSet keeps receiving results.
     */
    override fun onStart() {
        super.onStart()
        val leaveFragment =
            parentFragmentManager.findFragmentByTag("LeavePickerDialog") as? TimeDurationDialog
        leaveFragment?.setDurationListener(this)

        val breakFragment =
            parentFragmentManager.findFragmentByTag("BreakPickerDialog") as? TimeDurationDialog
        breakFragment?.setDurationListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The position is saved only when it is not INVALID_POSITION (-1); onCreate reads it back
        // as a reason index one lower.
        val index = view?.findViewById<MaterialSpinner>(R.id.spinnerType)?.selectedItemPosition
            ?: AdapterView.INVALID_POSITION
        if (index >= 0) {
            outState.putInt("type_index", view?.findViewById<MaterialSpinner>(R.id.spinnerType)?.selectedItemPosition!!)
        }

        entryId?.run {
            outState.putInt("id", this)
        }

        // Text that is not a plain number saves no leave here; the picked leave is saved below in minutes.
        val leave =
            try {
                leaveTimeEdit?.text?.toString()?.toDouble()
            } catch (e: Exception) {
                null
            }

        if (leave != null) {
            outState.putDouble("leave_time", leave)
        }
        // This string goes under the same key as the double above, so it replaces the double
        // whenever leaveTime is set and onCreate reads whole minutes: 90 minutes of leave is saved
        // as "90".
        leaveTime?.let { outState.putString("leave_time", it.toMinutes().toString()) }

        outState.putString("created_at", createdAt)
        outState.putString("date", entryDate.toString())
        // Kotlin's toString on a null time writes "null", which parseTime turns back into null on
        // restore.
        outState.putString("start_time", startTime.toString())
        outState.putString("end_time", endTime.toString())
        outState.putString("unpaid_breaks", unpaidBreak?.toMinutes()?.toString())
        outState.putString("notes", notesEdit?.text.toString())
        outState.putString("uuid", uuid)
        outState.putBoolean("locally_created", locallyCreated)
    }

    /**
     * The dialog tag tells the break picker from the leave picker, and a result from any other tag
     * is ignored. Only the break field clears its error here.
     */
    override fun onDurationSet(dialog: TimeDurationDialog, duration: Duration) {
        when (dialog.tag) {
            "BreakPickerDialog" -> {
                this@TaskFormSheet.unpaidBreak = duration
                unpaidBreaksEdit?.setText(DateUtils.formatDuration(duration))
                unpaidBreaksEdit?.error = null
            }
            "LeavePickerDialog" -> {
                this@TaskFormSheet.leaveTime = duration
                leaveTimeEdit?.setText(DateUtils.formatDuration(duration))
            }
        }
    }

    /**
     * The first reason uses the entered start and end; any other reason is leave placed from
     * 06:00. 7 hours 30 minutes of leave gives 06:00 to 13:30, while 20 hours gives 06:00 to 02:00
     * because LocalTime wraps at midnight. Zero or missing leave gives two nulls.
     */
    fun getTimeRange(): Pair<LocalTime?, LocalTime?> {
        if (entryType == breakReasons?.get(0)) {
            return Pair(startTime, endTime)
        }

        val leave = leaveTime

        // Leave has no times of its own; it is placed from 06:00 for the leave duration.
        if (leave != null && !leave.isZero) {
            val start = LocalTime.ofNanoOfDay(6 * 3600 * 1E9.toLong())
            val end = start.plus(leave)
            return Pair(start, end)
        } else {
            return Pair(null, null)
        }
    }

    /**
     * Combines the date and time in the system default zone and returns an Instant despite the
     * name; a null time gives null.
     */
    fun toZonedDateTime(date: LocalDate, time: LocalTime?): Instant? {
        if (time == null) return null

        return LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant()
    }

}
