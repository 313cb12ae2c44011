/*
 * Each test starts from a fresh WorkManager, a signed-in user, emptied activity_log and
 * sync_actions tables, one stored health and safety note and a new task. It then resumes a
 * DashboardActivity and adds TaskTimerActionsFragment for that task. Clicks drive the fragment
 * through its bottom sheets (health and safety, pause reason, weather, meter readings). The tests
 * read the results straight from SQLite: states() gives the task's log rows, and queued() gives
 * the types in sync_actions. Writes finish off the main thread, so each check polls through
 * Settling.waitFor, and every activity is destroyed in a finally block.
 */
package app.taskaction.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.tallalix.sheet.TallaLixSheet;
import app.ui.sheet.PauseReasonSheet;
import app.ui.sheet.WeatherReportSheet;
import app.ui.sheet.healthandsafety.BottomSheetHealthAndSafety;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The task screen's timer tab: its buttons write the task's activity log and weather and queue them for posting. */
@RunWith(RobolectricTestRunner.class)
public class TaskTimerActionsFragmentTest {
    private JobFlowDatabase db;
    private UUID taskUuid;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, so the screens below reach the new WorkManager.
        AppWork.afresh(RuntimeEnvironment.getApplication());
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Both tables are emptied, so the counts that states() and queued() check start from zero
        // in every test.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM activity_log");
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sync_actions");
        // A health and safety note is stored (as the sync stores them), so Start shows it first.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO health_and_safety (id, user_id, author, content) VALUES (?, ?, ?, ?)",
                new Object[]{1, 0, "Safety officer", "Wear gloves when mixing chemicals."});
        // A fresh UUID keeps other tests' log rows out of the task_uuid filters.
        taskUuid = UUID.randomUUID();
        Task task = ServiceFactory.gson.fromJson(
                "{\"id\": 9, \"uuid\": \"" + taskUuid + "\", \"name\": \"Mowing\", \"cardType\": \"general\"}", Task.class);
        // The task is stored through the DAO that syncDao returns, with card type "general".
        await((scope, continuation) -> db.syncDao().insert(task, continuation));
    }

    @Test
    public void startPauseAndResumeStoreTheirLogsAndQueueThemForPosting() throws Exception {
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        // The finally block destroys the activity even when an assertion fails.
        try {
            startThenPause(screen.get());
        } finally {
            // Its observers of the shared database go with it, before the next test writes there.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aSprayTasksWeatherReportIsStoredAndQueued() throws Exception {
        // A started spray task takes a weather report; the plain task of setUp does not.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE tasks SET card_type = ? WHERE uuid = ?", new Object[]{"spray", taskUuid.toString()});
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        try {
            // start() also confirms the health and safety sheet, so a log row exists afterwards.
            TaskTimerActionsFragment timer = open(screen.get());
            start(timer);
            // The weather button shows only after the start, here for the spray card type.
            waitFor(() -> timer.getWeatherButton().getVisibility() == View.VISIBLE ? true : null);
            timer.getWeatherButton().performClick();
            // Polls until both the sheet and its saveButton are non-null; the button exists only
            // once the sheet's view does.
            WeatherReportSheet sheet = waitFor(() -> {
                WeatherReportSheet open = (WeatherReportSheet) timer.getChildFragmentManager().findFragmentByTag("BottomSheetWeather");
                return open != null && open.saveButton != null ? open : null;
            });
            sheet.temperatureInput.setText("18");
            sheet.commentInput.setText("Calm, clear");
            sheet.saveButton.performClick();

            // Returns null while no report row exists, so waitFor keeps polling; both columns are
            // read back as strings.
            List<String> stored = waitFor(() -> {
                try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT temperature, notes FROM weather_reports WHERE task_uuid = ?", new Object[]{taskUuid.toString()})) {
                    return cursor.moveToFirst() ? List.of(cursor.getString(0), cursor.getString(1)) : null;
                }
            });
            assertEquals(List.of("18", "Calm, clear"), stored);
            // Saving the report also queues it as a WeatherReport action.
            waitFor(() -> queued().contains("WeatherReport") ? true : null);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void startAsksForTheMetersOfTheTasksResourcesAndQueuesTheNumbersTyped() throws Exception {
        SupportSQLiteDatabase writable = db.getOpenHelper().getWritableDatabase();
        // Resource 920 with meters 930 (100.0 HR) and 931 (5000.0 KM), joined to this test's task;
        // INSERT OR REPLACE tolerates rows left from earlier tests.
        writable.execSQL("INSERT OR REPLACE INTO resources (id, name, type) VALUES (?, ?, ?)", new Object[]{920, "Tractor", "VEHICLE"});
        writable.execSQL("INSERT OR REPLACE INTO resource_meters (id, resource_id, name, unit, current_value) VALUES (?, ?, ?, ?, ?)",
                new Object[]{930, 920, "Engine hours", "HR", 100.0});
        writable.execSQL("INSERT OR REPLACE INTO resource_meters (id, resource_id, name, unit, current_value) VALUES (?, ?, ?, ?, ?)",
                new Object[]{931, 920, "Odometer", "KM", 5000.0});
        writable.execSQL("INSERT INTO TaskResourceJoin (task_uuid, resource_id) VALUES (?, ?)", new Object[]{taskUuid.toString(), 920});
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        try {
            TaskTimerActionsFragment timer = open(screen.get());
            // Starts by hand, as start() does, because the meter sheet appears after the notes are
            // confirmed.
            waitFor(() -> timer.getStartButton().getVisibility() == View.VISIBLE ? true : null);
            timer.getStartButton().performClick();
            BottomSheetHealthAndSafety notes = waitFor(() -> (BottomSheetHealthAndSafety) timer.getChildFragmentManager().findFragmentByTag("BsH&S"));
            waitFor(() -> notes.confirmButton).performClick();
            TallaLixSheet meters = waitFor(() -> {
                TallaLixSheet open = (TallaLixSheet) timer.getChildFragmentManager().findFragmentByTag("BsTallaLix");
                // Waits until the sheet's list has a holder at position 1, so both meters are on
                // screen.
                return open != null && open.recyclerView != null && open.recyclerView.findViewHolderForAdapterPosition(1) != null ? open : null;
            });
            // Rows are matched by name, not position: engine hours gets "1523.5", and the other
            // meter gets text that is not a number.
            for (int row = 0; row < 2; row++) {
                View meter = meters.recyclerView.findViewHolderForAdapterPosition(row).itemView;
                String name = ((TextView) meter.findViewById(R.id.textViewResourceMeterName)).getText().toString();
                ((EditText) meter.findViewById(R.id.textInputEditResourceMeter)).setText(name.contains("Engine hours") ? "1523.5" : "not read");
            }
            meters.confirmButton.performClick();

            // The start goes on; only the number that parses is reported, and the meter shows it.
            waitFor(() -> states().size() == 1 ? true : null);
            // Two queued actions: the start's ActivityLog and one ResourceMeterReport for the
            // single reading that parsed.
            waitFor(() -> queued().size() == 2 ? true : null);
            // Sorted, because only the set of types is asserted, not the order they were queued
            // in.
            assertEquals(List.of("ActivityLog", "ResourceMeterReport"), queued().stream().sorted().collect(Collectors.toList()));
            // Ordered by id: 930 now holds 1523.5, and 931 keeps 5000.0 because its input did not
            // parse; delta 0 demands exact values.
            try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT current_value FROM resource_meters WHERE id IN (930, 931) ORDER BY id")) {
                cursor.moveToNext();
                assertEquals(1523.5, cursor.getDouble(0), 0);
                cursor.moveToNext();
                assertEquals(5000.0, cursor.getDouble(0), 0);
            }
        } finally {
            screen.pause().stop().destroy();
        }
    }

    private TaskTimerActionsFragment open(DashboardActivity activity) {
        TaskTimerActionsFragment timer = new TaskTimerActionsFragment();
        Bundle args = new Bundle();
        args.putString("taskUuid", taskUuid.toString());
        args.putString("jobId", "12");
        timer.setArguments(args);
        // commitNow makes the fragment's view exist by the time open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timer).commitNow();
        return timer;
    }

    /** Start: the health and safety notes show first, and the log is written once they are confirmed. */
    private void start(TaskTimerActionsFragment timer) throws Exception {
        waitFor(() -> timer.getStartButton().getVisibility() == View.VISIBLE ? true : null);
        timer.getStartButton().performClick();
        BottomSheetHealthAndSafety notes = waitFor(() -> (BottomSheetHealthAndSafety) timer.getChildFragmentManager().findFragmentByTag("BsH&S"));
        // No log row exists before the notes are confirmed.
        assertEquals(List.of(), states());
        // confirmButton is polled, because it is null until the sheet's view is created.
        waitFor(() -> notes.confirmButton).performClick();
        waitFor(() -> states().size() == 1 ? true : null);
    }

    private void startThenPause(DashboardActivity activity) throws Exception {
        TaskTimerActionsFragment timer = open(activity);
        start(timer);
        waitFor(() -> timer.getPauseButton().getVisibility() == View.VISIBLE ? true : null);

        timer.getPauseButton().performClick();
        PauseReasonSheet sheet = waitFor(() -> (PauseReasonSheet) timer.getChildFragmentManager().findFragmentByTag("BottomSheetPause"));
        waitFor(() -> sheet.reasonSpinner);
        // Selection index 2 gives the reason stored as "Weather", as the assertion below checks.
        sheet.reasonSpinner.setSelection(2);
        sheet.confirmButton.performClick();
        waitFor(() -> states().size() == 2 ? true : null);

        // Rows are oldest first, and a reason follows the state after a colon.
        assertEquals(List.of("started", "paused:Weather"), states());
        waitFor(() -> queued().size() == 2 ? true : null);
        // Start and pause are each queued as an ActivityLog action.
        assertEquals(List.of("ActivityLog", "ActivityLog"), queued());
        waitFor(() -> timer.getResumeButton().getVisibility() == View.VISIBLE ? true : null);

        timer.getResumeButton().performClick();
        // Resume writes a third row, which reads "resumed".
        waitFor(() -> states().size() == 3 ? true : null);
        assertEquals("resumed", states().get(2));
    }

    /** The task's logs, oldest first, as state or state:reason. */
    private List<String> states() {
        List<String> states = new ArrayList<>();
        // Only rows with resource_id 10 for this task are counted, ordered by created_at.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT state, reason FROM activity_log WHERE task_uuid = ? AND resource_id = 10 ORDER BY created_at",
                new Object[]{taskUuid.toString()})) {
            while (cursor.moveToNext()) {
                // A null reason gives the bare state.
                states.add(cursor.isNull(1) ? cursor.getString(0) : cursor.getString(0) + ":" + cursor.getString(1));
            }
        }
        return states;
    }

    private List<String> queued() {
        List<String> types = new ArrayList<>();
        // The types of all queued actions, ordered by id.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT type FROM sync_actions ORDER BY id")) {
            while (cursor.moveToNext()) {
                types.add(cursor.getString(0));
            }
        }
        return types;
    }
}
