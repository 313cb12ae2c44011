/*
 * Signs in, syncs the server's data into the local database, and resumes a DashboardActivity
 * before each test. It then shows TaskAssignmentsFragment either through open(), with task uuid
 * and job id arguments, or by navigating the dashboard to a job and choosing its tools tab.
 * Assertions read row titles through titles and rows, which need laid-out view holders, so every
 * read polls through Settling.waitFor. The spray test writes its own product templates, task and
 * sprays into the shared JobFlowDatabase and checks the per-product total the spray card shows.
 * close() takes the activity down after each test.
 */
package app.spray.ui.holder;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;
import app.network.core.ServiceFactory;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.findjob.view.JobActionsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The tools tab: the task screen's, over what the sync stored for the signed-in operator; the job
 * screen's, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAssignmentsFragmentTest {
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        // The first test's resources, properties and products come only from this sync, so it must
        // succeed.
        assertTrue(AppUsers.sync(users).success);
        // The controller is kept, not just the activity, so close() can drive it through pause,
        // stop and destroy.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    @After
    public void close() {
        // Its observers of the shared database go with it, before the next test writes there.
        dashboard.pause().stop().destroy();
    }

    @Test
    public void aSyncedTaskListsItsResourcesJobPropertiesAndProducts() throws Exception {
        // The synced data holds this task UUID and job id "1"; the assertions below expect their
        // rows.
        TaskAssignmentsFragment tools = open("20000000-0000-4000-8000-000000000001", "1");
        RecyclerView resources = tools.requireView().findViewById(R.id.recyclerViewTaskResources);

        // The count alone is not enough, because titles reads holders, so this also waits for the
        // third row's holder; `? true : null` turns the check into waitFor's non-null result.
        waitFor(() -> resources.getAdapter().getItemCount() == 3 && resources.findViewHolderForAdapterPosition(2) != null ? true : null);
        // Ordered by type: implement, staff, vehicle.
        assertEquals(List.of("Boom sprayer", "Alice", "JD 6155R"), titles(resources, 3));
        // With resources assigned, the card shows and the empty view stays hidden.
        assertEquals(View.VISIBLE, tools.requireView().findViewById(R.id.cardViewResourceAssignments).getVisibility());
        assertEquals(View.GONE, tools.requireView().findViewById(R.id.viewNoAssignedResources).getVisibility());
        // The job's properties, their names made readable.
        RecyclerView properties = tools.requireView().findViewById(R.id.recyclerViewJobProperties);
        // Waits for the second property's holder before reading both titles.
        waitFor(() -> properties.findViewHolderForAdapterPosition(1) != null ? true : null);
        assertEquals(List.of("Crop", "Wind limit kmh"), titles(properties, 2));
        // The job's products that no task holds, with their estimates.
        RecyclerView products = tools.requireView().findViewById(R.id.recyclerViewTaskProducts);
        View diesel = waitFor(() -> products.findViewHolderForAdapterPosition(0) == null ? null : products.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Diesel", ((TextView) diesel.findViewById(R.id.textViewTitle)).getText().toString());
        // The subtitle is "Estimate: ", then the quantity as a double, then the unit.
        assertEquals("Estimate: 50.0 LITRE", ((TextView) diesel.findViewById(R.id.textViewSubTitle)).getText().toString());
    }

    @Test
    public void aTaskWithNothingAssignedShowsTheEmptyView() throws Exception {
        // A random UUID and job "999" have nothing stored, so every list loads empty.
        TaskAssignmentsFragment tools = open(UUID.randomUUID().toString(), "999");
        View empty = tools.requireView().findViewById(R.id.viewNoAssignedResources);

        // The empty view turns visible once the loads finish; the resource and property cards stay
        // hidden.
        waitFor(() -> empty.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, tools.requireView().findViewById(R.id.cardViewResourceAssignments).getVisibility());
        assertEquals(View.GONE, tools.requireView().findViewById(R.id.cardViewProperties).getVisibility());
    }

    @Test
    public void aJobsTabListsItsProductsMaterialsAndPropertiesFromTheServer() throws Exception {
        // The job screen shows its tabs only on a network.
        AppWork.online(RuntimeEnvironment.getApplication());
        Bundle args = new Bundle();
        // The viewJob destination reads jobId as a long.
        args.putLong("jobId", 1L);
        Navigation.findNavController(dashboard.get(), R.id.nav_host_fragment).navigate(R.id.viewJob, args);
        // Polls the nav host's primary fragment until navigation has settled on a resumed
        // JobActionsFragment.
        Fragment job = waitFor(() -> {
            Fragment shown = dashboard.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof JobActionsFragment && shown.isResumed() ? shown : null;
        });
        ((BottomNavigationView) job.requireView().findViewById(R.id.bottomNavigationTaskView)).setSelectedItemId(R.id.nav_tools);
        // Choosing the tools item adds a TaskAssignmentsFragment as a child of the job screen; the
        // wait takes the view of the first resumed one.
        View tools = waitFor(() -> job.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskAssignmentsFragment && f.isResumed()).map(Fragment::getView).findFirst().orElse(null));

        // Each list is read in row order: two products, one material, two properties.
        assertEquals(List.of("Glyphosate 360", "Diesel"), rows(tools, R.id.recyclerViewTaskProducts, 2));
        assertEquals(List.of("Silage wrap"), rows(tools, R.id.recyclerViewTaskMaterials, 1));
        assertEquals(List.of("Crop", "Wind limit kmh"), rows(tools, R.id.recyclerViewJobProperties, 2));
    }

    /** The titles of a list's first rows, once they are laid out. */
    private static List<String> rows(View tools, int id, int rows) throws InterruptedException {
        RecyclerView list = tools.findViewById(id);
        // Returns null, so waitFor keeps polling, until the last requested row has a holder; fewer
        // rows ends in waitFor's AssertionError.
        return waitFor(() -> list.findViewHolderForAdapterPosition(rows - 1) == null ? null : titles(list, rows));
    }

    /**
     * Assumes holders 0 to rows - 1 exist; a missing one throws a NullPointerException here.
     */
    private static List<String> titles(RecyclerView list, int rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textViewTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theSprayCardSumsEachProductOverTheSpraysLeavingOutWhatTheCustomerSupplies() throws Exception {
        JobFlowDatabase db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The ids fall in 7000–7998 and 8000–8998, so the two templates never share an id, and
        // they vary from run to run.
        int glyphosate = 7000 + (int) (Math.random() * 999);
        for (int id : new int[]{glyphosate, glyphosate + 1000}) {
            ProductTemplate template = new ProductTemplate();
            template.setId(id);
            template.setName("Glyphosate " + id);
            template.setType("SPRAY");
            template.setUnit("LITRE");
            await((scope, continuation) -> db.getScheduleDao().insert(template, continuation));
        }
        // A new task, so only the sprays written below belong to it.
        UUID taskUuid = UUID.randomUUID();
        Task task = new Task();
        task.setUuid(taskUuid);
        task.setName("Spray paddocks");
        task.setCardType("SPRAY");
        await((scope, continuation) -> db.getSyncDao().insert(task, continuation));
        // First spray, 12.5 ha: the first template at 2.4 LITRE, and the second at 1.0 LITRE
        // marked suppliedByCustomer, which must not be counted.
        spray(db, taskUuid, 12.5, "{\"productTemplateId\": " + glyphosate + ", \"rate\": 2.4, \"unit\": \"LITRE\", \"suppliedByCustomer\": false},"
                + " {\"productTemplateId\": " + (glyphosate + 1000) + ", \"rate\": 1.0, \"unit\": \"LITRE\", \"suppliedByCustomer\": true}");
        spray(db, taskUuid, 10.0, "{\"productTemplateId\": " + glyphosate + ", \"rate\": 500, \"unit\": \"MILLILITRE\", \"suppliedByCustomer\": false}");

        // Opens the tab on the new task.
        TaskAssignmentsFragment tools = open(taskUuid.toString(), "999");
        RecyclerView sprays = tools.requireView().findViewById(R.id.recyclerViewTaskSprays);
        View row = waitFor(() -> sprays.findViewHolderForAdapterPosition(0) == null ? null : sprays.findViewHolderForAdapterPosition(0).itemView);
        // 2.4 l/ha over 12.5 ha and 500 ml/ha over 10 ha.
        assertEquals(1, sprays.getAdapter().getItemCount());
        assertEquals("Glyphosate " + glyphosate, ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        // 2.4 × 12.5 = 30 L, plus 500 ml × 10 = 5000 ml = 5 L, gives 35.0 LITRE; the
        // customer-supplied template adds nothing and gets no row, so the count is 1.
        assertEquals("Estimate: 35.0 LITRE", ((TextView) row.findViewById(R.id.textViewSubTitle)).getText().toString());
        // The title is the task's card type followed by " recommendations".
        assertEquals("SPRAY recommendations", ((TextView) tools.requireView().findViewById(R.id.textViewAssignedSpraysTitle)).getText().toString());
    }

    /** A spray of the task, saved as the spray editor saves it. */
    private static void spray(JobFlowDatabase db, UUID taskUuid, double hectares, String products) throws InterruptedException {
        // The app's Gson fills the spray and its nested products from JSON; each call gets a fresh
        // spray UUID.
        Spray spray = ServiceFactory.gson.fromJson("{\"uuid\": \"" + UUID.randomUUID() + "\", \"taskUuid\": \"" + taskUuid
                + "\", \"totalHectares\": " + hectares + ", \"products\": [" + products + "]}", Spray.class);
        // The spray is stored through the DAO that getBillingDao returns.
        await((scope, continuation) -> db.getBillingDao().insert(spray, continuation));
    }

    /** The tab as the task screen's pager makes it, for the task and job. */
    private TaskAssignmentsFragment open(String taskUuid, String jobId) throws InterruptedException {
        TaskAssignmentsFragment tools = new TaskAssignmentsFragment(false, 1);
        Bundle args = new Bundle();
        args.putString("taskUuid", taskUuid);
        args.putString("jobId", jobId);
        tools.setArguments(args);
        // commitNow adds the fragment synchronously; the wait then runs the looper until the
        // fragment is resumed.
        dashboard.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        return waitFor(() -> tools.isResumed() ? tools : null);
    }
}
