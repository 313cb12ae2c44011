/*
 * Tests the task details screen outside navigation. Setup fetches job 3 into the dashboard's
 * FindJobViewModel, then adds the details fragment for task "4" straight into the activity's
 * content view and waits for the task name to show. One test adds a resource found through the
 * resource search sheet and removes it through the delete confirmation sheet. The other feeds a
 * date to the screen's date callback and checks the formatted due date.
 */
package nz.tordemex.jobflow.ui.findjob.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.findjob.FindJobViewModel;
import app.network.AppUsers;
import app.network.StandInServer;
import app.search.BottomSheetSelectResource;
import app.ui.sheet.DeleteTaskSheet;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A job task's details: its due date set from the picker, a resource added from the search and removed. */
@RunWith(RobolectricTestRunner.class)
public class JobTaskDetailsFragmentTest {
    private DashboardActivity dashboard;
    private JobTaskDetailsFragment screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The model is obtained with the dashboard as owner, so it is the activity-scoped
        // instance. The job is fetched into it before the screen is added.
        FindJobViewModel job = new ViewModelProvider(dashboard).get(FindJobViewModel.class);
        // Blocks until job 3 has been fetched; the screen is created only after that.
        await((scope, continuation) -> job.fetchJob(dashboard, 3L, false, continuation));
        screen = new JobTaskDetailsFragment();
        Bundle args = new Bundle();
        args.putString("taskId", "4");
        screen.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view exists when the wait
        // below starts.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Waits until the task name view contains the expected name.
        waitFor(() -> text(R.id.textViewTaskName).contains("Spray paddocks") ? screen : null);
    }

    @Test
    public void aResourcePickedFromTheSearchIsAssignedAndRemovingItUnassignsIt() throws Exception {
        RecyclerView resources = screen.requireView().findViewById(R.id.recyclerViewTaskResources);
        // The task starts with no resources, so the later counts of 1 and then 0 come from the add
        // and the removal.
        assertEquals(0, resources.getAdapter().getItemCount());

        screen.requireView().findViewById(R.id.buttonAddResource).performClick();
        // Both sheets in this test are looked up in the activity's fragment manager, not the
        // screen's child manager.
        BottomSheetSelectResource sheet = waitFor(() -> (BottomSheetSelectResource) dashboard.getSupportFragmentManager().findFragmentByTag("TaskDetailsResourceDialog"));
        ((EditText) waitFor(sheet::getView).findViewById(R.id.textInputEditResourceName)).setText("deere");
        // Advances the main looper's clock by 300 ms, so main-thread work delayed after typing
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView hits = sheet.requireView().findViewById(R.id.recyclerViewResources);
        waitFor(() -> hits.getAdapter().getItemCount() == 1 ? hits : null);
        // The single hit is clicked once the list holds exactly one entry.
        row(hits, 0).performClick();

        waitFor(() -> resources.getAdapter().getItemCount() == 1 ? resources : null);
        assertEquals("JD 6155R", ((TextView) row(resources, 0).findViewById(R.id.textViewResourceName)).getText().toString());

        // Removal goes through a confirmation sheet; the resource stays listed until its confirm
        // button is pressed.
        row(resources, 0).findViewById(R.id.imageViewDeleteResource).performClick();
        DeleteTaskSheet confirm = waitFor(() -> (DeleteTaskSheet) dashboard.getSupportFragmentManager().findFragmentByTag("BottomSheetDeleteTask"));
        // Waits for the sheet's confirmButton field to be set before clicking it.
        waitFor(() -> confirm.confirmButton).performClick();

        waitFor(() -> resources.getAdapter().getItemCount() == 0 ? resources : null);
    }

    @Test
    public void aDayPickedForTheDueDateIsSavedWithTheTask() throws Exception {
        screen.requireView().findViewById(R.id.textInputEditDueDate).performClick();
        // Clicking the due date field opens the picker, found by its tag once it is added.
        DatePickerDialog picker = waitFor(() -> (DatePickerDialog) dashboard.getSupportFragmentManager().findFragmentByTag("DatePickerDialog"));

        // As the picker reports a day: its month counts from 0.
        screen.onDateSet(picker, 2027, 0, 15);

        // For example, year 2027, month 0 and day 15 are expected to show as "Friday, 15 January
        // 2027": weekday, day, month name and year.
        waitFor(() -> text(R.id.textInputEditDueDate).equals("Friday, 15 January 2027") ? screen : null);
    }

    /**
     * Reads a TextView of the screen as a string. Setup uses it to wait for the task name, and the
     * date test uses it for the due date.
     */
    private String text(int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 480x1600 pixels so its view holders are bound and
     * findViewHolderForAdapterPosition can return one for the given position.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
