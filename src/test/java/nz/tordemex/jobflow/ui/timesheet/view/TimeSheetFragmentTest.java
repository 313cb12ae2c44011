/*
 * Tests the time sheet inside the dashboard. openTimeSheet builds the activity and reaches the
 * week through the settings menu item, and openDay navigates on from there to one day's entries.
 * The TaskFormSheet entry form is filled by driving its time and duration pickers. setUp clears
 * the entry and sync-action tables and signs in before every test, so each test starts from an
 * empty week and an empty queue. Results are checked with raw SQL through firstRow on the same
 * database, and through the view holders of the week and day lists.
 */
package nz.tordemex.jobflow.ui.timesheet.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;
import app.timeduration.TimeDurationDialog;
import app.timesheet.entries.view.TimeSheetEntryViewHolder;
import app.timesheet.list.DayViewHolder;
import app.ui.sheet.TaskFormSheet;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.timesheetentries.view.TimeSheetEntriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/** The time sheet: the week list, one day's entries, and the entry form that stores and queues an entry. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetFragmentTest {
    /**
     * Read once in the system zone; every date in the tests is an offset of it, for example
     * minusDays(1) for the week's second row.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneId.systemDefault());

    private JobFlowDatabase db;
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // WorkManager starts afresh for this test's application, whose network is not validated, so
        // the queued sync actions stay queued (an earlier test's WorkManager would post them).
        Context context = RuntimeEnvironment.getApplication();
        AppWork.afresh(context);
        db = JobFlowDatabase.getInstance(context);
        // Both tables are emptied in one awaited block on the writable database; otherwise entries
        // and actions left by earlier tests would show up in the week and in firstRow.
        await((scope, continuation) -> {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM time_sheet_entries");
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sync_actions");
            return null;
        });
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
    }

    @Test
    public void theClockOpensTheWeekWhereADayWithEntriesOpensItsListAndAnEmptyDayTheForm() throws Exception {
        // 08:00 to 12:30 with a 30-minute break gives 4:00 of work, the total checked on
        // yesterday's row.
        store(entry(TODAY.minusDays(1), "08:00", "12:30", 30, null));

        TimeSheetFragment week = openTimeSheet();

        // Row 1 is yesterday and row 0 today; the time text becomes visible once the stored entry
        // has loaded.
        DayViewHolder yesterday = waitFor(() -> {
            DayViewHolder row = dayRow(week, 1);
            return row != null && row.timeText.getVisibility() == View.VISIBLE ? row : null;
        });
        assertEquals("4:00", yesterday.timeText.getText().toString());
        // The entry's status is null, so the day shows no lock.
        assertEquals(View.GONE, yesterday.lockIcon.getVisibility());
        // Today has no entry, so its total stays hidden.
        assertEquals(View.GONE, dayRow(week, 0).timeText.getVisibility());

        // An empty day opens the entry form as a child sheet of the week instead of navigating
        // away.
        dayRow(week, 0).itemView.performClick();
        waitFor(() -> week.getChildFragmentManager().findFragmentByTag("BSAddTimeSheetEntry"));

        yesterday.itemView.performClick();
        // A day with entries navigates to its own list, with the date passed as ISO text in the
        // date argument.
        TimeSheetEntriesFragment day = waitFor(() -> current() instanceof TimeSheetEntriesFragment ? (TimeSheetEntriesFragment) current() : null);
        assertEquals(TODAY.minusDays(1).toString(), day.requireArguments().getString("date"));
    }

    @Test
    public void anEntryAddedOnADayIsStoredQueuedForSyncAndListed() throws Exception {
        TimeSheetEntriesFragment day = openDay(TODAY);

        day.requireView().findViewById(R.id.buttonAddNewEntry).performClick();
        TaskFormSheet form = form(day);
        // 09:00 to 17:00 less a 30-minute break is the 7 h 30 m checked on the row title below.
        pickTime(form, form.getStartTimeEdit(), 9, 0);
        pickTime(form, form.getEndTimeEdit(), 17, 0);
        pickDuration(form, form.getUnpaidBreaksEdit(), "BreakPickerDialog", 0, 30);
        form.getNotesEdit().setText("Fencing");
        form.getSaveButton().performClick();

        // The save is stored asynchronously, so the query repeats until a row appears; the columns
        // come back as text in the order selected.
        List<String> stored = waitFor(() -> firstRow("SELECT type, start, stop, break_minutes, notes, uuid FROM time_sheet_entries"));
        assertEquals("WORK", stored.get(0));
        // start and stop are stored as Instant text, so today's 09:00 in the system zone is
        // converted the same way for the comparison.
        assertEquals(TODAY.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toString(), stored.get(1));
        assertEquals(TODAY.atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toString(), stored.get(2));
        // break_minutes is read back as text, so 30 is compared as a string.
        assertEquals("30", stored.get(3));
        assertEquals("Fencing", stored.get(4));
        List<String> queued = waitFor(() -> firstRow("SELECT type, action FROM sync_actions"));
        assertEquals("TimeSheet", queued.get(0));
        // The queued TimeSheet action contains the stored entry's uuid; the action's text serves
        // as the failure message.
        assertTrue(queued.get(1), queued.get(1).contains(stored.get(5)));

        RecyclerView list = day.requireView().findViewById(R.id.recyclerViewTimeSheet);
        TimeSheetEntryViewHolder row = waitFor(() -> (TimeSheetEntryViewHolder) list.findViewHolderForAdapterPosition(0));
        assertEquals("Work: 7 h 30 m", row.titleText.getText().toString());
    }

    @Test
    public void theFormRefusesAMissingStartAndABreakLongerThanTheWorkAndEndsAnEarlierEndNextDay() throws Exception {
        TimeSheetFragment week = openTimeSheet();
        dayRow(week, 0).itemView.performClick();
        TaskFormSheet form = waitFor(() -> (TaskFormSheet) week.getChildFragmentManager().findFragmentByTag("BSAddTimeSheetEntry"));
        // The form's entry type is null until it has loaded, so the test waits for it before
        // pressing save.
        waitFor(() -> form.getEntryType());

        form.getSaveButton().performClick();
        // With no start time set, the save puts the no-value error on the start field.
        assertEquals(form.getString(R.string.error_no_value_set), String.valueOf(form.getStartTimeEdit().getError()));

        pickTime(form, form.getStartTimeEdit(), 22, 0);
        // 22:00 to 22:20 is 20 minutes of work, shorter than the 30-minute break, so the break
        // field gets the error.
        pickTime(form, form.getEndTimeEdit(), 22, 20);
        pickDuration(form, form.getUnpaidBreaksEdit(), "BreakPickerDialog", 0, 30);
        form.getSaveButton().performClick();
        assertEquals("Break is longer than work period", String.valueOf(form.getUnpaidBreaksEdit().getError()));
        // firstRow gives null for an empty table: the refused save stored nothing and queued
        // nothing.
        assertNull(firstRow("SELECT id FROM time_sheet_entries"));
        assertNull(firstRow("SELECT id FROM sync_actions"));

        // An end of 06:00, earlier than the 22:00 start, is moved to the next day; 8 hours of work
        // then fit the 30-minute break, and the stop is tomorrow at 06:00.
        pickTime(form, form.getEndTimeEdit(), 6, 0);
        form.getSaveButton().performClick();
        List<String> stored = waitFor(() -> firstRow("SELECT stop FROM time_sheet_entries"));
        assertEquals(TODAY.plusDays(1).atTime(6, 0).atZone(ZoneId.systemDefault()).toInstant().toString(), stored.get(0));
    }

    @Test
    public void leaveShowsOnlyTheLeaveTimeAndIsStoredFromSixInTheMorning() throws Exception {
        TimeSheetFragment week = openTimeSheet();
        dayRow(week, 0).itemView.performClick();
        TaskFormSheet form = waitFor(() -> (TaskFormSheet) week.getChildFragmentManager().findFragmentByTag("BSAddTimeSheetEntry"));
        waitFor(() -> form.getEntryType());

        // Position 2 of the type spinner is Annual leave; the wait confirms that the form took it.
        form.getTypeSpinner().setSelection(2);
        waitFor(() -> "Annual leave".equals(form.getEntryType()) ? form : null);
        assertEquals(View.GONE, form.getStartTimeLayout().getVisibility());
        assertEquals(View.GONE, form.getUnpaidBreaksLayout().getVisibility());
        assertEquals(View.VISIBLE, form.getLeaveTimeLayout().getVisibility());

        form.getSaveButton().performClick();
        assertEquals(form.getString(R.string.error_no_value_set), String.valueOf(form.getLeaveTimeEdit().getError()));

        // 7 hours 30 minutes of leave, stored from 06:00 today, gives a stop at 13:30.
        pickDuration(form, form.getLeaveTimeEdit(), "LeavePickerDialog", 7, 30);
        // Turning the device keeps the entry's type and its leave.
        dashboard = controller.recreate().get();
        // The recreated activity has a new week fragment, and the form is looked up again under
        // it.
        TimeSheetFragment turned = shownTimeSheet();
        TaskFormSheet again = form(turned);
        assertEquals("Annual leave", again.getEntryType());
        again.getSaveButton().performClick();
        List<String> stored = waitFor(() -> firstRow("SELECT type, start, stop FROM time_sheet_entries"));
        assertEquals("ANNUAL_LEAVE", stored.get(0));
        assertEquals(TODAY.atTime(6, 0).atZone(ZoneId.systemDefault()).toInstant().toString(), stored.get(1));
        assertEquals(TODAY.atTime(13, 30).atZone(ZoneId.systemDefault()).toInstant().toString(), stored.get(2));
    }

    @Test
    public void aDayWithAnEntryPastReviewIsLockedInTheWeekAndItsEntriesCannotBeEdited() throws Exception {
        // The APPROVED status on yesterday's entry is what locks the day, and the wait below lasts
        // until the lock icon shows.
        store(entry(TODAY.minusDays(1), "07:00", "15:00", 0, "APPROVED"));

        TimeSheetFragment week = openTimeSheet();
        DayViewHolder yesterday = waitFor(() -> {
            DayViewHolder row = dayRow(week, 1);
            return row != null && row.lockIcon.getVisibility() == View.VISIBLE ? row : null;
        });

        yesterday.itemView.performClick();
        TimeSheetEntriesFragment day = waitFor(() -> current() instanceof TimeSheetEntriesFragment ? (TimeSheetEntriesFragment) current() : null);
        TextView locked = day.requireView().findViewById(R.id.textViewDayIsLocked);
        waitFor(() -> locked.getVisibility() == View.VISIBLE ? locked : null);
        // On a locked day the add button is disabled.
        assertFalse(day.requireView().findViewById(R.id.buttonAddNewEntry).isEnabled());
        RecyclerView list = day.requireView().findViewById(R.id.recyclerViewTimeSheet);
        waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        // Idling the main looper runs whatever the tap posted, so the null check after it sees the
        // outcome and not a sheet still pending.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(day.getChildFragmentManager().findFragmentByTag("BSAddTimeSheetEntry"));
    }

    private TimeSheetFragment openTimeSheet() throws InterruptedException {
        // A new dashboard each time; controller is kept so the leave test can recreate it.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        // Tapping the settings menu item leads to the time sheet.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        return shownTimeSheet();
    }

    private TimeSheetFragment shownTimeSheet() throws InterruptedException {
        return waitFor(() -> current() instanceof TimeSheetFragment && current().isResumed() ? (TimeSheetFragment) current() : null);
    }

    private TimeSheetEntriesFragment openDay(LocalDate date) throws InterruptedException {
        openTimeSheet();
        Bundle args = new Bundle();
        args.putString("date", date.toString());
        // Navigates only after the week is shown, so the day screen opens above the week.
        Navigation.findNavController(dashboard, R.id.nav_host_fragment).navigate(R.id.viewTimeSheetEntries, args);
        return waitFor(() -> current() instanceof TimeSheetEntriesFragment && current().isResumed() ? (TimeSheetEntriesFragment) current() : null);
    }

    /**
     * Returns the nav host's primary fragment whatever its state; shownTimeSheet and openDay also
     * require it to be resumed.
     */
    private Fragment current() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static DayViewHolder dayRow(TimeSheetFragment week, int position) {
        RecyclerView days = week.requireView().findViewById(R.id.recyclerViewTimeSheet);
        // Null while that row is not laid out; callers wait for the week's rows before using them.
        return (DayViewHolder) days.findViewHolderForAdapterPosition(position);
    }

    private static TaskFormSheet form(Fragment host) throws InterruptedException {
        // Waits for the sheet and then for its entry type, so the form returned has loaded its
        // types.
        TaskFormSheet form = waitFor(() -> (TaskFormSheet) host.getChildFragmentManager().findFragmentByTag("BSAddTimeSheetEntry"));
        waitFor(() -> form.getEntryType());
        return form;
    }

    /** Taps the field and picks the time in the time picker that opens. */
    private static void pickTime(TaskFormSheet form, View field, int hour, int minute) throws InterruptedException {
        field.performClick();
        TimePickerDialog picker = waitFor(() -> (TimePickerDialog) form.getParentFragmentManager().findFragmentByTag("TimePickerDialog"));
        // The listener is called directly with second 0. The picker is then dismissed and pending
        // transactions run, so the next lookup under the same tag does not find this picker.
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
        form.getParentFragmentManager().executePendingTransactions();
    }

    /** Taps the field, sets the duration picker that opens and presses its OK. */
    private static void pickDuration(TaskFormSheet form, View field, String tag, int hours, int minutes) throws InterruptedException {
        field.performClick();
        TimeDurationDialog dialog = waitFor(() -> (TimeDurationDialog) form.getParentFragmentManager().findFragmentByTag(tag));
        AlertDialog alert = waitFor(() -> (AlertDialog) dialog.getDialog());
        // The hour and minute pickers are the first two children of the input's second child, so
        // the test depends on that layout order.
        ViewGroup units = (ViewGroup) ((ViewGroup) alert.findViewById(R.id.timeDurationInput)).getChildAt(1);
        ((NumberPicker) units.getChildAt(0)).setValue(hours);
        ((NumberPicker) units.getChildAt(1)).setValue(minutes);
        // OK hands the values to the form; idling the looper lets the form's update run before the
        // next step.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A null status gives an entry that shows no lock; start and stop are local times on the given
     * date in the system zone.
     */
    private static TimeSheetEntry entry(LocalDate date, String start, String stop, int breakMinutes, String status) {
        TimeSheetEntry entry = new TimeSheetEntry();
        entry.setUuid(java.util.UUID.randomUUID().toString());
        entry.setType("WORK");
        entry.setStatus(status);
        entry.setBreakMinutes(breakMinutes);
        entry.setStart(date.atTime(LocalTime.parse(start)).atZone(ZoneId.systemDefault()).toInstant());
        entry.setStop(date.atTime(LocalTime.parse(stop)).atZone(ZoneId.systemDefault()).toInstant());
        return entry;
    }

    private void store(TimeSheetEntry entry) throws InterruptedException {
        await((scope, continuation) -> db.getMapDao().insert(entry, continuation));
    }

    /** The first row's columns as text, or null while the query finds no row. */
    private List<String> firstRow(String sql) {
        // The try block closes the cursor on both returns.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            List<String> values = new ArrayList<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // getString reads every column as text, numbers included; break_minutes 30, for
                // example, comes back as "30".
                values.add(cursor.getString(i));
            }
            return values;
        }
    }
}
