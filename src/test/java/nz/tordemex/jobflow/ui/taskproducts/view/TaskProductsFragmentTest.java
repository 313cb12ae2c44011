/*
 * Drives a task's products screen on a TaskScreens dashboard. setUp stores a product template
 * whose id and name carry a random number, so it can be picked out from templates other tests left
 * in the shared database. The first test adds a quantity of that product through the selector
 * sheet, then checks the queued ProductQuantity JSON and the summary row listed for it. The second
 * test stores a quantity directly, opens its summary, deletes the entry, and checks the empty
 * view, the queued delete and the emptied table. close tears down the dashboard and removes the
 * task's queued actions after each test.
 */
package nz.tordemex.jobflow.ui.taskproducts.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.BottomSheetProductSelector;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

/** A task's products screen, opened as the timer's add product button opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskProductsFragmentTest {
    private TaskScreens task;
    /**
     * (int)(Math.random() * 999) is 0 to 998, so the id falls in 9000 to 9998.
     */
    private final int templateId = 9000 + (int) (Math.random() * 999);

    @Before
    public void setUp() throws Exception {
        task = new TaskScreens("HA");
        ProductTemplate diesel = new ProductTemplate();
        diesel.setId(templateId);
        diesel.setName("Diesel " + templateId);
        diesel.setType("PRODUCT");
        diesel.setUnit("LITRE");
        // Stored through the schedule DAO so that the selector's spinner can offer it.
        await((scope, continuation) -> task.db.getScheduleDao().insert(diesel, continuation));
    }

    @After
    public void close() throws Exception {
        task.close();
    }

    @Test
    public void aProductAddedThroughTheSelectorIsStoredQueuedAndListed() throws Exception {
        TaskProductsFragment screen = task.open(R.id.viewTaskProducts, TaskProductsFragment.class);

        screen.requireView().findViewById(R.id.buttonAddProduct).performClick();
        // The sheet is looked up by tag in the screen's parent fragment manager, and the wait
        // polls until it is added.
        BottomSheetProductSelector sheet = waitFor(() -> (BottomSheetProductSelector) screen.getParentFragmentManager()
                .findFragmentByTag("BottomSheetProduct"));
        // Waits for the sheet's view and for more than one spinner row, since the search below
        // starts at row 1.
        AdapterView<?> spinner = waitFor(() -> {
            AdapterView<?> view = sheet.getView() == null ? null : sheet.requireView().findViewById(R.id.spinnerProduct);
            return view != null && view.getCount() > 1 ? view : null;
        });
        int row = 1;
        while (!("Diesel " + templateId).equals(spinner.getItemAtPosition(row).toString())) {
            row++;
        }
        // The listener is called directly with no row view, as a tap's selection would call it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, row, row);
        ((EditText) sheet.requireView().findViewById(R.id.textInputEditQuantity)).setText("7.5");
        sheet.requireView().findViewById(R.id.buttonUpload).performClick();

        // The action is queued after the click returns, so the test polls until at least one
        // appears.
        List<String> queued = waitFor(() -> {
            List<String> found = task.queued("ProductQuantity");
            return found.isEmpty() ? null : found;
        });
        JsonObject sent = JsonParser.parseString(queued.get(0)).getAsJsonObject();
        assertEquals(7.5, sent.get("quantity").getAsDouble(), 0);
        assertEquals(templateId, sent.get("templateId").getAsInt());
        // The sheet sets no transaction type, yet the queued action carries SELL.
        assertEquals("SELL", sent.get("transactionType").getAsString());
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerViewProducts);
        // Row 0 holds the product's summary; the wait lasts until the list has laid out a holder
        // for it.
        View summary = waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        assertEquals("Diesel " + templateId, ((TextView) summary.findViewById(R.id.textViewProductSummaryName)).getText().toString());
        // The quantity is followed by the template's unit, LITRE.
        assertEquals("7.5 LITRE", ((TextView) summary.findViewById(R.id.textViewProductSummaryQuantity)).getText().toString());
    }

    @Test
    public void anEntryDeletedUnderItsSummaryIsRemovedAndTheDeleteQueued() throws Exception {
        ProductQuantity quantity = new ProductQuantity();
        quantity.setUuid(UUID.randomUUID().toString());
        quantity.setTaskUuid(task.taskUuid);
        quantity.setTemplateId((long) templateId);
        quantity.setQuantity(3.0);
        quantity.setTransactionType("SELL");
        quantity.setRecorded(Instant.now());
        // The quantity is stored before the screen opens, so the list shows it from the start.
        await((scope, continuation) -> task.db.productQuantityDaoController().insertQuantity(quantity, continuation));
        TaskProductsFragment screen = task.open(R.id.viewTaskProducts, TaskProductsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerViewProducts);

        // Clicking the summary at row 0 opens it, and its entry appears at row 1.
        waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        View entry = waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
            return holder == null ? null : holder.itemView;
        });
        entry.findViewById(R.id.imageViewDeleteProductEntry).performClick();

        View empty = screen.requireView().findViewById(R.id.textViewNoProducts);
        // The empty view becomes visible once the only entry is gone.
        waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null);
        // Filtered by the quantity's uuid, not the task's, to find the delete of this entry.
        List<String> deletes = task.queued("DeleteProductQuantity", quantity.getUuid());
        assertEquals(1, deletes.size());
        // Reads the table directly to show that the entry was removed locally, not only hidden
        // from the list.
        List<?> left = await((scope, continuation) -> task.db.productQuantityDaoController().getByTaskUuid(task.taskUuid, continuation));
        assertTrue(left.isEmpty());
    }
}
