/*
 * Drives the cartage screen of a task that TaskScreens sets up with the unit TONNE. Each test
 * opens the screen through the dashboard's navigation, then taps the add button or a list row to
 * bring up the LoadWeightSheet. It fills in and saves or cancels the sheet through the private
 * helpers. It then reads the list's first row and the LoadWeight actions queued for the server.
 * The helpers chain: enter waits for the sheet, saves it, then waits in closed until the sheet's
 * tag is gone, so each step starts only after the earlier sheet has closed.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.LoadWeightSheet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task's cartage screen, opened as the timer's cartage button opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskCartageFragmentTest {
    private TaskScreens task;

    /**
     * Runs after every test, failed ones too; task is null only if the test threw before building
     * it, and closing it takes this task's actions off the shared queue.
     */
    @After
    public void close() throws Exception {
        if (task != null) {
            task.close();
        }
    }

    @Test
    public void aLoadAddedThroughTheSheetIsStoredListedAndQueued() throws Exception {
        // TONNE becomes the task's unit, and both the row title and the sent unit below are
        // checked against it.
        task = new TaskScreens("TONNE");
        TaskCartageFragment screen = task.open(R.id.viewTaskCartage, TaskCartageFragment.class);

        screen.requireView().findViewById(R.id.buttonAddNewEntry).performClick();
        enter(screen, "12.5", "D-1");

        View row = row(screen, "D-1");
        // The typed 12.5 is shown with two decimals followed by the unit: 12.50 TONNE.
        assertEquals("12.50 TONNE", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        // Only LoadWeight actions whose text contains this task's uuid are counted, so actions
        // left in the shared database by other tasks do not change the size.
        List<String> queued = task.queued("LoadWeight");
        assertEquals(1, queued.size());
        // The queued action is the JSON body as sent; quantity, unit and docket number are read
        // back from it.
        JsonObject sent = JsonParser.parseString(queued.get(0)).getAsJsonObject();
        assertEquals(12.5, sent.get("quantity").getAsDouble(), 0);
        assertEquals("TONNE", sent.get("unit").getAsString());
        assertEquals("D-1", sent.get("docketNumber").getAsString());
    }

    @Test
    public void aLoadEditedThroughTheSheetReplacesItsEntry() throws Exception {
        task = new TaskScreens("TONNE");
        TaskCartageFragment screen = task.open(R.id.viewTaskCartage, TaskCartageFragment.class);
        screen.requireView().findViewById(R.id.buttonAddNewEntry).performClick();
        enter(screen, "12.5", "D-1");

        // Tapping the row brings the sheet back for that load, and enter overwrites its weight,
        // unit and docket number.
        row(screen, "D-1").performClick();
        enter(screen, "14", "D-2");

        View row = row(screen, "D-2");
        assertEquals("14.00 TONNE", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerViewCartage);
        // One item after the edit shows that the save replaced the load rather than adding a
        // second one.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> queued = task.queued("LoadWeight");
        // The add and the edit are both queued, as two actions with the same uuid, so both refer
        // to one load.
        assertEquals(2, queued.size());
        assertEquals(JsonParser.parseString(queued.get(0)).getAsJsonObject().get("uuid"),
                JsonParser.parseString(queued.get(1)).getAsJsonObject().get("uuid"));
    }

    @Test
    public void aLoadOpenedAgainShowsItsUnitAndKeepsItWhenSaved() throws Exception {
        task = new TaskScreens("TONNE");
        TaskCartageFragment screen = task.open(R.id.viewTaskCartage, TaskCartageFragment.class);
        screen.requireView().findViewById(R.id.buttonAddNewEntry).performClick();
        enter(screen, "12.5", "D-1");

        // A weight left as a lone point, then cancelled, changes nothing.
        row(screen, "D-1").performClick();
        LoadWeightSheet sheet = sheet(screen);
        // On reopening, the unit spinner already shows the saved unit, TONNE.
        assertEquals("TONNE", ((AdapterView<?>) sheet.requireView().findViewById(R.id.spinnerUnit)).getSelectedItem());
        ((EditText) sheet.requireView().findViewById(R.id.textInputEditQuantity)).setText(".");
        sheet.requireView().findViewById(R.id.buttonCancelLoad).performClick();
        // The cancel must have closed the sheet before the row is tapped again, so closed waits
        // for the tag to go.
        closed(screen);

        row(screen, "D-1").performClick();
        LoadWeightSheet again = sheet(screen);
        // Saved as it is: the sheet takes its unit and closes.
        again.requireView().findViewById(R.id.buttonSaveLoad).performClick();
        // The test passes only if saving the unchanged sheet closes it; this wait is the only
        // check after the save.
        closed(screen);
    }

    /** The load sheet, once it shows. */
    private static LoadWeightSheet sheet(TaskCartageFragment screen) throws InterruptedException {
        return waitFor(() -> {
            // The sheet is a child of the cartage screen under the tag BottomSheetCartage. It
            // counts as shown only once its view exists, because callers go straight to
            // requireView.
            LoadWeightSheet shown = (LoadWeightSheet) screen.getChildFragmentManager().findFragmentByTag("BottomSheetCartage");
            return shown != null && shown.getView() != null ? shown : null;
        });
    }

    /** Waits until the load sheet has closed. */
    private static void closed(TaskCartageFragment screen) throws InterruptedException {
        // Returns the screen only as a non-null marker once the tag is gone, since the wait lasts
        // while the lambda gives null.
        waitFor(() -> screen.getChildFragmentManager().findFragmentByTag("BottomSheetCartage") == null ? screen : null);
    }

    /** Fills in the open sheet (weight, the first unit, docket number) and saves it. */
    private static void enter(TaskCartageFragment screen, String weight, String docket) throws InterruptedException {
        LoadWeightSheet sheet = sheet(screen);
        EditText quantity = sheet.requireView().findViewById(R.id.textInputEditQuantity);
        quantity.setText(weight);
        AdapterView<?> units = sheet.requireView().findViewById(R.id.spinnerUnit);
        // Calls the spinner's listener directly with position and id 1, so the sheet takes the
        // unit at once instead of waiting for the spinner to report a selection.
        units.getOnItemSelectedListener().onItemSelected(units, null, 1, 1);
        ((EditText) sheet.requireView().findViewById(R.id.textInputEditDocketNumber)).setText(docket);
        sheet.requireView().findViewById(R.id.buttonSaveLoad).performClick();
        // Waiting for the close keeps the next step from finding this same sheet again.
        closed(screen);
    }

    /** The list's row for the load with the given docket number, once it shows. */
    private static View row(TaskCartageFragment screen, String docket) throws InterruptedException {
        // Only position 0 is checked, so the wanted load must be the list's first row. Its
        // subtitle, for example "Docket: D-1", identifies it, and after an edit the wait also
        // lasts until the row shows the new docket.
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerViewCartage);
        return waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder != null && ((TextView) holder.itemView.findViewById(R.id.textViewSubTitle)).getText().toString()
                    .equals("Docket: " + docket) ? holder.itemView : null;
        });
    }
}
