/*
 * Drives the spray screens of a task that TaskScreens sets up with the unit HA. The list opens
 * through navigation, and its add button or a row leads to the TaskSprayFragment editor. The
 * editor's add-product button opens a SprayProductSheet, whose product spinner lists the stored
 * templates. Tests store their own product template, or a whole spray, straight into the shared
 * database. They then check what the list shows, what stays in the database and which Spray
 * actions are queued. Each step waits for the next screen through the helpers, because navigation
 * and loading finish after the click.
 */
package nz.tordemex.jobflow.ui.taskspray.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.MessageSheet;
import app.ui.sheet.SprayProductSheet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.network.core.ServiceFactory;

import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spray editor, opened from a spray task's spray list. */
@RunWith(RobolectricTestRunner.class)
public class TaskSprayFragmentTest {
    private TaskScreens task;

    @After
    public void close() throws Exception {
        if (task != null) {
            task.close();
        }
    }

    @Test
    public void aSprayAddedThroughTheEditorIsStoredListedAndQueued() throws Exception {
        task = new TaskScreens("HA");
        // Stored before the list opens, so the product sheet opened later has it among the loaded
        // templates.
        int templateId = template(task);
        TaskSprayListFragment list = task.open(R.id.viewTaskSprayList, TaskSprayListFragment.class);
        // The activity is kept for finding later screens, because the list fragment stops being
        // the current screen once the editor opens.
        FragmentActivity dashboard = list.requireActivity();

        list.addEntryButton.performClick();
        TaskSprayFragment editor = shown(dashboard, TaskSprayFragment.class);
        View form = editor.requireView();
        ((EditText) form.findViewById(R.id.textInputEditPaddocks)).setText("North flats");
        ((EditText) form.findViewById(R.id.textInputEditSize)).setText("12.5");
        ((EditText) form.findViewById(R.id.textInputEditWaterUsed)).setText("1000");
        ((EditText) form.findViewById(R.id.textInputEditWithholdingPeriod)).setText("7");
        form.findViewById(R.id.buttonTaskAddProduct).performClick();
        SprayProductSheet sheet = sheet(editor);
        // row is the template's index in the sheet's loaded template list.
        int row = rowOf(sheet, templateId);
        AdapterView<?> products = sheet.requireView().findViewById(R.id.spinnerSprayProduct);
        // The spinner position is row + 1, one entry ahead of the template index; a template at
        // index 3, for example, is picked at position 4.
        products.getOnItemSelectedListener().onItemSelected(products, null, row + 1, row + 1);
        ((EditText) sheet.requireView().findViewById(R.id.textInputEditApplicationRate)).setText("2.5");
        AdapterView<?> units = sheet.requireView().findViewById(R.id.spinnerProductUnits);
        // Calls the units listener directly with position 1; the unit sent for the product is
        // checked below as LITRE.
        units.getOnItemSelectedListener().onItemSelected(units, null, 1, 1);
        sheet.requireView().findViewById(R.id.buttonSave).performClick();
        RecyclerView relations = form.findViewById(R.id.recyclerViewSprayProducts);
        // The product row reaches the editor's list asynchronously, so the spray is saved only
        // once one row is in place. An earlier save would meet the no-product refusal that the
        // third test shows.
        waitFor(() -> relations.getAdapter().getItemCount() == 1 ? true : null);
        form.findViewById(R.id.buttonSaveSpray).performClick();

        // After the save the editor goes back, and the list becomes the resumed primary screen
        // again.
        TaskSprayListFragment back = shown(dashboard, TaskSprayListFragment.class);
        View listed = waitFor(() -> {
            RecyclerView.ViewHolder holder = back.recyclerView.findViewHolderForAdapterPosition(0);
            return holder != null ? holder.itemView : null;
        });
        assertEquals("Paddocks: North flats", ((TextView) listed.findViewById(R.id.textViewTitle)).getText().toString());
        // The water typed as 1000 is shown as a double, 1000.0, followed by L.
        assertEquals("Water used: 1000.0 L", ((TextView) listed.findViewById(R.id.textViewSubTitle)).getText().toString());
        List<String> queued = task.queued("Spray");
        // Exactly one Spray action for this task's uuid means the save was queued once.
        assertEquals(1, queued.size());
        JsonObject sent = JsonParser.parseString(queued.get(0)).getAsJsonObject();
        assertEquals(12.5, sent.get("totalHectares").getAsDouble(), 0);
        assertEquals(7, sent.get("withholdingPeriod").getAsDouble(), 0);
        JsonObject product = sent.getAsJsonArray("products").get(0).getAsJsonObject();
        // The product carries the picked template's id, with the rate and unit entered in the
        // sheet.
        assertEquals(templateId, product.get("productTemplateId").getAsInt());
        assertEquals(2.5, product.get("rate").getAsDouble(), 0);
        assertEquals("LITRE", product.get("unit").getAsString());
    }

    @Test
    public void aStoredSprayOpensFromItsRowWhereARowTapEditsAProductAndItsDeleteButtonRemovesIt() throws Exception {
        task = new TaskScreens("HA");
        // One spray with one customer-supplied product, template id 0 and its own name, is parsed
        // from JSON with the app's gson. It is stored before the list opens, so the list's first
        // row is this spray.
        Spray spray = ServiceFactory.gson.fromJson("{\"uuid\": \"" + UUID.randomUUID() + "\", \"taskUuid\": \"" + task.taskUuid
                + "\", \"paddocks\": \"Hill block\", \"totalHectares\": 4.0, \"products\": [{\"name\": \"Own mix\","
                + " \"productTemplateId\": 0, \"rate\": 1.5, \"unit\": \"LITRE\", \"suppliedByCustomer\": true}]}", Spray.class);
        await((scope, continuation) -> task.db.getBillingDao().insert(spray, continuation));
        TaskSprayListFragment list = task.open(R.id.viewTaskSprayList, TaskSprayListFragment.class);
        FragmentActivity dashboard = list.requireActivity();
        // The wait returns the row's holder once it is laid out; tapping it opens the editor for
        // this spray.
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0)).itemView.performClick();

        TaskSprayFragment editor = shown(dashboard, TaskSprayFragment.class);
        View form = editor.requireView();
        // The form fills in the stored spray after it shows, so the test waits for the paddocks
        // text rather than reading it at once.
        waitFor(() -> ((EditText) form.findViewById(R.id.textInputEditPaddocks)).getText().toString().equals("Hill block") ? true : null);
        RecyclerView relations = form.findViewById(R.id.recyclerViewSprayProducts);
        waitFor(() -> relations.getAdapter().getItemCount() == 1 ? true : null);
        // Drawn under the form on the default (phone-sized) screen.
        View row = waitFor(() -> relations.findViewHolderForAdapterPosition(0)).itemView;
        // A height above zero proves the product row was measured, so the click below lands on a
        // laid-out row.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        SprayProductSheet sheet = waitFor(() -> {
            // Found without the sheet helper, which would also wait for the template list; here
            // only the custom name and rate fields are read.
            SprayProductSheet open = (SprayProductSheet) editor.getParentFragmentManager().findFragmentByTag("BottomSheetSprayProduct");
            return open != null && open.getView() != null ? open : null;
        });
        // The custom-name field holds the product's name, Own mix, and the rate field its rate as
        // text, 1.5.
        assertEquals("Own mix", ((EditText) sheet.requireView().findViewById(R.id.textInputCustomProduct)).getText().toString());
        assertEquals("1.5", ((EditText) sheet.requireView().findViewById(R.id.textInputEditApplicationRate)).getText().toString());
        // The sheet is cancelled before the row's own delete button is used.
        sheet.requireView().findViewById(R.id.buttonCancel).performClick();

        row.findViewById(R.id.imageButtonDeleteItem).performClick();
        // The empty-state view shows once the editor's product list is empty.
        waitFor(() -> form.findViewById(R.id.viewNoSprayProducts).getVisibility() == View.VISIBLE ? true : null);
        // The delete also reaches the database: no relation rows are left for the spray's uuid.
        List<?> left = await((scope, continuation) -> task.db.getBillingDao().loadSprayRelations(spray.getUuid(), continuation));
        assertEquals(0, left.size());
    }

    @Test
    public void aSprayWithoutPaddocksOrASizeOrAProductIsRefused() throws Exception {
        task = new TaskScreens("HA");
        TaskSprayListFragment list = task.open(R.id.viewTaskSprayList, TaskSprayListFragment.class);
        FragmentActivity dashboard = list.requireActivity();
        list.addEntryButton.performClick();
        TaskSprayFragment editor = shown(dashboard, TaskSprayFragment.class);
        View form = editor.requireView();
        EditText paddocks = form.findViewById(R.id.textInputEditPaddocks);
        EditText size = form.findViewById(R.id.textInputEditSize);
        // A size of 0 is refused like empty paddocks, and one save puts an error on both fields.
        size.setText("0");

        form.findViewById(R.id.buttonSaveSpray).performClick();

        // The errors are checked straight after the click with no wait; String.valueOf turns each
        // CharSequence error into text.
        assertEquals(dashboard.getString(R.string.paddock_name_required), String.valueOf(paddocks.getError()));
        assertEquals(dashboard.getString(R.string.paddock_size_required), String.valueOf(size.getError()));

        // With paddocks and size now valid, the only thing left to refuse the save is the missing
        // product.
        paddocks.setText("North flats");
        size.setText("12.5");
        form.findViewById(R.id.buttonSaveSpray).performClick();

        // The refusal shows a MessageSheet on the activity's fragment manager under
        // BottomSheetMessage, titled with the no-products message formatted with "spray".
        MessageSheet message = waitFor(() -> (MessageSheet) dashboard.getSupportFragmentManager().findFragmentByTag("BottomSheetMessage"));
        assertEquals(dashboard.getString(R.string.error_not_enough_products, "spray"), message.title);
        // Nothing is queued, and the editor is still the resumed screen.
        assertEquals(List.of(), task.queued("Spray"));
        assertEquals(editor, shown(dashboard, TaskSprayFragment.class));
    }

    /** The dashboard's screen once it is the given one and resumed. */
    @Test
    public void aProductPickedInTheProductSheetStaysPickedWhenTheDeviceTurns() throws Exception {
        task = new TaskScreens("HA");
        int templateId = template(task);
        TaskSprayListFragment list = task.open(R.id.viewTaskSprayList, TaskSprayListFragment.class);
        list.addEntryButton.performClick();
        TaskSprayFragment editor = task.shown(TaskSprayFragment.class);
        editor.requireView().findViewById(R.id.buttonTaskAddProduct).performClick();
        SprayProductSheet sheet = sheet(editor);
        int row = rowOf(sheet, templateId);
        ((AdapterView<?>) sheet.requireView().findViewById(R.id.spinnerSprayProduct)).setSelection(row + 1);
        // getProductIndex holds the template index, not the spinner position: position row + 1
        // gives index row.
        waitFor(() -> Integer.valueOf(row).equals(sheet.getProductIndex()) ? sheet : null);

        // The dashboard is recreated, and the editor and its open sheet come back from saved
        // state.
        task.turn();

        // The sheet is looked up again under the new editor, because the old instances do not
        // survive the turn.
        SprayProductSheet turned = sheet(task.shown(TaskSprayFragment.class));
        AdapterView<?> products = turned.requireView().findViewById(R.id.spinnerSprayProduct);
        // The spinner's items are template names, so the restored selection is read as
        // "Weedkiller" followed by the template's id.
        waitFor(() -> ("Weedkiller " + templateId).equals(products.getSelectedItem()) ? turned : null);
        assertEquals(Integer.valueOf(row), turned.getProductIndex());
    }

    /** A product template of its own for the test, stored as the sync stores them; its id. */
    private static int template(TaskScreens task) throws InterruptedException {
        // Ids fall between 8000 and 8998: Math.random() stays below 1, so the cast gives 0 to 998.
        int templateId = 8000 + (int) (Math.random() * 999);
        ProductTemplate template = new ProductTemplate();
        template.setId(templateId);
        template.setName("Weedkiller " + templateId);
        template.setType("PRODUCT");
        template.setUnit("LITRE");
        await((scope, continuation) -> task.db.getScheduleDao().insert(template, continuation));
        return templateId;
    }

    /** The editor's product sheet, once its products are loaded. */
    private static SprayProductSheet sheet(TaskSprayFragment editor) throws InterruptedException {
        return waitFor(() -> {
            SprayProductSheet open = (SprayProductSheet) editor.getParentFragmentManager().findFragmentByTag("BottomSheetSprayProduct");
            // The sheet sits in the editor's parent fragment manager, not the editor's own. It
            // counts as ready only once its template list is set, because rowOf reads that list.
            return open != null && open.getProductTemplates() != null ? open : null;
        });
    }

    /** The sheet's row of the product template. */
    private static int rowOf(SprayProductSheet sheet, int templateId) {
        // Stays -1 when no template has the id; when ids repeat, the last match wins.
        int row = -1;
        for (int i = 0; i < sheet.getProductTemplates().size(); i++) {
            if (sheet.getProductTemplates().get(i).getProductTemplate().getId() == templateId) {
                row = i;
            }
        }
        return row;
    }

    /**
     * Same check as TaskScreens.shown, on an activity passed in: a screen counts only as the nav
     * host's primary fragment and only once resumed.
     */
    private static <T extends Fragment> T shown(FragmentActivity dashboard, Class<T> screen) throws InterruptedException {
        return waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return screen.isInstance(shown) && shown.isResumed() ? screen.cast(shown) : null;
        });
    }
}
