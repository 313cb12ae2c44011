/*
 * Signs a user in against the test server, fetches job 3 into the dashboard's FindJobViewModel,
 * and adds a TaskListFragment to the dashboard. The test waits for the job's single task, then
 * adds a second task by picking a template in AddTaskBottomSheet and checks the new row's name. It
 * then deletes that task through DeleteTaskSheet and waits for the count to drop back to one. Each
 * step polls through Settling.waitFor, because the fragment's loads and writes come back on the
 * main looper.
 */
package app.findjob.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.findjob.FindJobViewModel;
import app.network.AppUsers;
import app.network.StandInServer;
import app.ui.sheet.AddTaskBottomSheet;
import app.ui.sheet.DeleteTaskSheet;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The job screen's task list: the job's tasks, a task added from the job's templates, a task deleted. */
@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {
    private DashboardActivity dashboard;
    private TaskListFragment list;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FindJobViewModel job = new ViewModelProvider(dashboard).get(FindJobViewModel.class);
        // fetchJob runs to completion here, before the fragment is created and added.
        await((scope, continuation) -> job.fetchJob(dashboard, 3L, false, continuation));
        list = new TaskListFragment();
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    }

    @Test
    public void aTaskAddedFromTheJobsTemplatesIsListedAndDeletingItTakesItOff() throws Exception {
        // The count must be exactly 1 first; rows is kept for every later check.
        RecyclerView rows = waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 1 ? list.recyclerView : null);

        list.addTaskButton.performClick();
        // The sheet is found by the tag it is shown under; waitFor retries until the show
        // transaction has run.
        AddTaskBottomSheet addSheet = waitFor(() -> (AddTaskBottomSheet) list.getChildFragmentManager().findFragmentByTag("BottomSheetAddTask"));
        // The spinner adapter is null or short until the templates load; 3 entries means the hint
        // plus two templates.
        waitFor(() -> addSheet.spinner.getAdapter() != null && addSheet.spinner.getAdapter().getCount() == 3 ? addSheet : null);
        // The rows after the hint: "Spray paddocks", "Wash down sprayer".
        addSheet.spinner.setSelection(2);
        // Polls until selectedIndex is non-null, so the upload below sees the selection.
        waitFor(() -> addSheet.selectedIndex);
        addSheet.uploadButton.performClick();

        // A second row means the new task reached the list.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 ? rows : null);
        rows.measure(0, 0);
        // A 1600-pixel-high layout gives both rows room, so position 1 gets a holder.
        rows.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder added = rows.findViewHolderForAdapterPosition(1);
        assertEquals("Wash down sprayer", ((TextView) added.itemView.findViewById(R.id.textViewTaskName)).getText().toString());

        // The row's delete icon opens DeleteTaskSheet under the tag looked up next.
        added.itemView.findViewById(R.id.imageViewDeleteTask).performClick();
        DeleteTaskSheet deleteSheet = waitFor(() -> (DeleteTaskSheet) list.getChildFragmentManager().findFragmentByTag("BottomSheetDeleteTask"));
        // confirmButton is null until the sheet's view exists, so it is polled before the click.
        waitFor(() -> deleteSheet.confirmButton).performClick();

        // Back to one row; waitFor raises AssertionError if the delete never shows.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 ? rows : null);
    }
}
