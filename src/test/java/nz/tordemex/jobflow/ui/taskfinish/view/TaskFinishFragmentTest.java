/*
 * Drives the task finish screen in Robolectric, with a TaskScreens per test that signs in, stores
 * a task measured in "HA" and opens screens on a dashboard. The first test writes three activity
 * logs, then opens the actions screen and the finish screen over it. It checks the totals, enters
 * a size and confirms. It then checks the task, its activity logs and the sync actions queued
 * about it. The second test opens the finish screen with no logs and shows that confirming is
 * refused, first for the missing size and then for zero time, with nothing queued. The @After
 * method closes the TaskScreens, so the dashboard is destroyed and the task's actions leave the
 * shared queue.
 */
package nz.tordemex.jobflow.ui.taskfinish.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.paging.PagedList;

import app.ui.sheet.MessageSheet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.ui.taskactions.view.TaskActionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finishing a task from its finish screen, opened as the task's timer opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskFinishFragmentTest {
    private TaskScreens task;

    @After
    public void close() throws Exception {
        // A test whose setup failed leaves no TaskScreens to close.
        if (task != null) {
            task.close();
        }
    }

    @Test
    public void confirmingStoresTheFinishedAndConfirmedLogsQueuesTheActualsCompletesTheTaskAndReturnsToItsScreen() throws Exception {
        task = new TaskScreens("HA");
        // The minutes between the timestamps give the totals: 60 to 40 ago is 20 worked, 40 to 30
        // ago is 10 paused, and 30 ago to now is 30 worked.
        task.log("started", 60);
        task.log("paused", 40);
        task.log("resumed", 30);
        // The actions screen is opened first, so the finish screen sits over it and confirming can
        // go back to it.
        task.open(R.id.nav_task_actions, TaskActionsFragment.class);
        TaskFinishFragment screen = task.open(R.id.viewTaskFinish, TaskFinishFragment.class);

        // The totals come from the activity log: 20 + 30 minutes worked, 10 paused.
        TextView worked = screen.requireView().findViewById(R.id.textViewWorkedTime);
        // The totals are filled in after the view is shown, so the test waits for any text before
        // it reads all three fields.
        waitFor(() -> worked.getText().length() > 0 ? worked : null);
        // Hours and zero-padded minutes; the total, 1h:00m, is the 50 worked plus the 10 paused.
        assertEquals("Worked: 0h:50m", worked.getText().toString());
        assertEquals("Paused: 0h:10m", ((TextView) screen.requireView().findViewById(R.id.textViewPausedTime)).getText().toString());
        assertEquals("Total time: 1h:00m", ((TextView) screen.requireView().findViewById(R.id.textViewTotalTime)).getText().toString());

        ((EditText) screen.requireView().findViewById(R.id.textInputEditActualSize)).setText("12.5");
        screen.requireView().findViewById(R.id.buttonConfirmTask).performClick();

        // Waits until the actions screen is back and resumed, not just on the back stack.
        task.shown(TaskActionsFragment.class);
        // valueOf observes forever so the LiveData is active, then waits until taskComplete is the
        // string "true".
        InflatedTask done = TaskScreens.valueOf(task.db.getSyncDao().observeTaskByUuid(task.taskUuid),
                t -> "true".equals(t.getTask().getTaskComplete()));
        assertEquals("true", done.getTask().getTaskComplete());
        // Five logs are expected: the three written above plus the finished and confirmed logs
        // that the confirm adds.
        PagedList<InflatedActivityLog> logs = TaskScreens.valueOf(task.db.getActivityLogRepository().observeByTaskUuid(task.taskUuid),
                list -> list.size() == 5);
        Set<String> states = new HashSet<>();
        String confirmedNotes = null;
        for (InflatedActivityLog log : logs) {
            states.add(log.getActivityLog().getState());
            if ("confirmed".equals(log.getActivityLog().getState())) {
                confirmedNotes = log.getActivityLog().getNotes();
            }
        }
        assertTrue(states.contains("finished"));
        assertEquals("Size: 12.50 HA\nTime: 0h:50m", confirmedNotes);
        // Two ActivityLog actions are expected for this task, one for each log the confirm adds.
        assertEquals(2, task.queued("ActivityLog").size());
        List<String> actuals = task.queued("Actuals");
        assertEquals(1, actuals.size());
        JsonObject sent = JsonParser.parseString(actuals.get(0)).getAsJsonObject();
        assertEquals(12.5, sent.get("quantity").getAsDouble(), 0);
        // taskTime is in minutes; the 0.5 tolerance covers the seconds that pass between writing
        // the logs and confirming.
        assertEquals(50.0, sent.get("taskTime").getAsDouble(), 0.5);
        assertTrue(sent.get("complete").getAsBoolean());
    }

    @Test
    public void aTaskMeasuredInHectaresIsNotConfirmedWithoutItsSizeNorWithNoTime() throws Exception {
        task = new TaskScreens("HA");
        // No logs are written and no actions screen is opened, so the worked time is zero.
        TaskFinishFragment screen = task.open(R.id.viewTaskFinish, TaskFinishFragment.class);
        // With no activity logged the time worked, and so the actual time, is zero.
        TextView worked = screen.requireView().findViewById(R.id.textViewWorkedTime);
        waitFor(() -> worked.getText().length() > 0 ? worked : null);

        // The first confirm has neither a size nor any time.
        screen.requireView().findViewById(R.id.buttonConfirmTask).performClick();

        EditText size = screen.requireView().findViewById(R.id.textInputEditActualSize);
        // The size error is set on the field during the click, so it is read at once; the message
        // sheet comes afterwards and is waited for.
        assertEquals(screen.getString(R.string.error_size_must_be_set), String.valueOf(size.getError()));
        waitFor(() -> screen.getParentFragmentManager().findFragmentByTag("BottomSheetMessage"));

        size.setText("12.5");
        screen.requireView().findViewById(R.id.buttonConfirmTask).performClick();

        String noTime = screen.getString(R.string.error_time_actual_must_be_set);
        // Both refusals use the same sheet tag, so the title is checked to tell the second from
        // the first. The lambda returns true or null because waitFor keeps polling on null.
        waitFor(() -> screen.getParentFragmentManager().findFragmentByTag("BottomSheetMessage") instanceof MessageSheet
                && noTime.equals(((MessageSheet) screen.getParentFragmentManager().findFragmentByTag("BottomSheetMessage")).title) ? true : null);
        // Refused twice, the same finish screen instance is still the resumed one.
        assertSame(screen, task.shown(TaskFinishFragment.class));
        assertTrue(task.queued("Actuals").isEmpty());
        assertTrue(task.queued("ActivityLog").isEmpty());
    }
}
