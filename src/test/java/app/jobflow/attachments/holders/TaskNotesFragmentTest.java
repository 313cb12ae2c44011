package app.jobflow.attachments.holders;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.dao.user.UserDaoController;
import app.files.controllers.AddressFileRepository;
import app.files.controllers.JobFileController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.useraccount.UserAccountController;
import app.sync.controllers.SyncController;
import app.ui.sheet.FileDataBottomSheet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.network.workers.PostFileWorker;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The task screen's notes tab, on the local database that the sync with the stand-in server fills. */
@RunWith(RobolectricTestRunner.class)
public class TaskNotesFragmentTest {
    private static final String TASK = "20000000-0000-4000-8000-000000000001";
    private JobFlowDatabase db;
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void syncWithTheServer() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        await((scope, continuation) -> new UserAccountController(users).registerDevice(
                "device-1", "Android 15", "alice", "Greenfield Contracting", "alice-pass", users, "", continuation));
        db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        await((scope, continuation) -> new SyncController(db, db.getProfileDao(), db.getRouteDao(), db.getPrefsDao(),
                db.getTagDao(), db.getStatusDao(), db.getInvoiceDao(), db.getSyncDao(), db.getConfigDao(), users,
                db.getJobDao(), db.getBillingDao(), db.getTimeDao(), db.getTaskDao(), db.getItemDao(), db.getSignatureDao())
                .sync(continuation));
        await((scope, continuation) -> new JobFileController(RuntimeEnvironment.getApplication(), users, db.getAlarmDao())
                .getFileDescriptors(continuation));
        await((scope, continuation) -> new AddressFileRepository(RuntimeEnvironment.getApplication(), users, db.getReportDao())
                .getFileDescriptors(continuation));
    }

    @After
    public void close() {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
    }

    @Test
    public void theTasksNotesSiteNotesAndFilesAreShown() throws Exception {
        TaskNotesFragment notes = open();
        View view = notes.requireView();

        waitFor(() -> view.findViewById(R.id.textViewTaskNoteContent).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Check nozzles first", text(view, R.id.textViewTaskNoteContent));
        assertEquals("Pre-plant spray for maize", text(view, R.id.textViewJobNoteContent));
        View site = row(view.findViewById(R.id.recyclerViewSiteNotes));
        assertEquals("Home Block", text(site, R.id.textViewNoteTitle));
        assertEquals("Dogs on site; close the gates", text(site, R.id.textViewNoteContents));
        assertEquals("Start at the north fence", text(site, R.id.textViewAlternateNoteContents));
        assertEquals("spray-plan.txt", text(row(view.findViewById(R.id.recyclerViewFiles)), R.id.textViewFileName));
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNoAddressFiles).getVisibility());
    }

    @Test
    public void aPickedFileIsStoredListedAndQueuedForUpload() throws Exception {
        TaskNotesFragment notes = open();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gate.txt");
        Files.writeString(picked.toPath(), "The gate code is 1234\n");

        notes.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        FileDataBottomSheet sheet = waitFor(() -> (FileDataBottomSheet) notes.getChildFragmentManager()
                .findFragmentByTag("BottomSheetFileData"));
        waitFor(() -> sheet.commentInput);
        sheet.fileNameInput.setText("Gate code");
        sheet.commentInput.setText("for the north gate");
        sheet.uploadButton.performClick();

        List<String> stored = waitFor(() -> {
            List<String> rows = taskFiles();
            return rows.isEmpty() ? null : rows;
        });
        assertEquals(List.of("Gate code.txt|for the north gate|text/plain"), stored);
        RecyclerView files = notes.requireView().findViewById(R.id.recyclerViewFiles);
        waitFor(() -> files.getAdapter().getItemCount() == 2 ? true : null);
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(PostFileWorker.class.getName()).get().isEmpty());
    }

    private TaskNotesFragment open() throws InterruptedException {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        TaskNotesFragment notes = new TaskNotesFragment(false, 1);
        Bundle args = new Bundle();
        args.putString("taskUuid", TASK);
        args.putString("jobId", "1");
        notes.setArguments(args);
        dashboard.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, notes).commitNow();
        return waitFor(() -> notes.isResumed() ? notes : null);
    }

    private static View row(RecyclerView list) throws InterruptedException {
        return waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> taskFiles() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT file_name, description, content_type FROM file_descriptor WHERE task_uuid = ?", new Object[]{TASK})) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
            }
        }
        return rows;
    }
}
