/*
 * Tests TaskNotesFragment in its two modes under Robolectric. Built as (false, 1), it shows one
 * task's notes, files and activity logs from the local database. Built as (true), it shows the
 * job's site notes and files and posts picked files to the job. Before each test,
 * syncWithTheServer starts StandInServer, signs in, syncs and loads file descriptors into the
 * database; open() then hosts the fragment in a fresh DashboardActivity, kept in the dashboard
 * field that close() tears down. Picked files arrive through onActivityResult and pass through the
 * FileDataBottomSheet found by its tag. They are then checked in the list rows, the
 * file_descriptor table, the server's job files or WorkManager's queue. Every waitFor lambda
 * returns null until its condition holds, and then returns the value the test keeps.
 */
package app.jobflow.attachments.holders;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.dao.user.UserDaoController;
import app.data.repository.JobApi;
import app.files.controllers.AddressFileRepository;
import app.files.controllers.JobFileController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.ui.sheet.FileDataBottomSheet;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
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
import org.threeten.bp.Instant;

import retrofit2.Response;

/**
 * The notes tab: the task screen's, on the local database that the sync with the stand-in server
 * fills, and the job screen's, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskNotesFragmentTest {
    /**
     * Uuid of the task whose data the sync brings in; open() passes it as the taskUuid argument
     * and taskFiles() filters file_descriptor rows by it, so every task note and file asserted
     * here belongs to this task.
     */
    private static final String TASK = "20000000-0000-4000-8000-000000000001";
    /**
     * Set in syncWithTheServer; tests read it through its open helper with raw SQL to see what the
     * fragment and its workers stored.
     */
    private JobFlowDatabase db;
    /**
     * Assigned by open() so that close() can end the activity and the camera and viewer tests can
     * read the intents it started; it stays null if a test fails before open(), hence the check in
     * close().
     */
    private ActivityController<DashboardActivity> dashboard;

    /**
     * The steps run in a fixed order: the server must be up before signIn, the session must exist
     * before the sync, and the two file descriptor lists are fetched last so they are in the
     * database before any test opens the fragment.
     */
    @Before
    public void syncWithTheServer() throws Exception {
        // FileProvider keeps the folders it shares for the process; each test has folders of its own.
        Field sharedFolders = FileProvider.class.getDeclaredField("sCache");
        sharedFolders.setAccessible(true);
        ((Map<?, ?>) sharedFolders.get(null)).clear();
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        AppUsers.sync(users);
        // await hands the lambda a continuation, which is passed to the suspending
        // getFileDescriptors, and blocks until that call completes, so the descriptors are stored
        // before the test body runs.
        await((scope, continuation) -> new JobFileController(RuntimeEnvironment.getApplication(), users, db.getAlarmDao())
                .getFileDescriptors(continuation));
        await((scope, continuation) -> new AddressFileRepository(RuntimeEnvironment.getApplication(), users, db.getReportDao())
                .getFileDescriptors(continuation));
    }

    @After
    public void close() {
        if (dashboard != null) {
            // Runs the activity down through pause, stop and destroy so its fragment and observers
            // end before the next test builds another dashboard.
            dashboard.pause().stop().destroy();
        }
    }

    @Test
    public void theTasksNotesSiteNotesAndFilesAreShown() throws Exception {
        TaskNotesFragment notes = open();
        View view = notes.requireView();

        // The task note is loaded asynchronously; waiting for its view to turn VISIBLE gives the
        // load time to finish before the text checks below read the views.
        waitFor(() -> view.findViewById(R.id.textViewTaskNoteContent).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Check nozzles first", text(view, R.id.textViewTaskNoteContent));
        assertEquals("Pre-plant spray for maize", text(view, R.id.textViewJobNoteContent));
        // row() lays the list out itself, so the first site note can be read although nothing
        // draws the screen.
        View site = row(view.findViewById(R.id.recyclerViewSiteNotes));
        assertEquals("Home Block", text(site, R.id.textViewNoteTitle));
        assertEquals("Dogs on site; close the gates", text(site, R.id.textViewNoteContents));
        assertEquals("Start at the north fence", text(site, R.id.textViewAlternateNoteContents));
        assertEquals("spray-plan.txt", text(row(view.findViewById(R.id.recyclerViewFiles)), R.id.textViewFileName));
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNoAddressFiles).getVisibility());
    }

    /**
     * Online, so PostFileWorker runs as soon as it is queued. The picked file reaches the fragment
     * as a file Uri in the result intent, as a picker would return it. The typed name "Weighbridge
     * ticket" comes back listed as "Weighbridge ticket.txt", taking the extension of ticket.txt.
     */
    @Test
    public void aPickedFileIsStoredListedAndPosted() throws Exception {
        freshWorkManager(true);
        TaskNotesFragment notes = open();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.txt");
        Files.writeString(picked.toPath(), "Load 1: 12.4 t\n");

        notes.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        FileDataBottomSheet sheet = waitFor(() -> (FileDataBottomSheet) notes.getChildFragmentManager()
                .findFragmentByTag("BottomSheetFileData"));
        // The sheet's input fields are null until its view is built, so the test waits for
        // commentInput before typing.
        waitFor(() -> sheet.commentInput);
        sheet.fileNameInput.setText("Weighbridge ticket");
        sheet.commentInput.setText("first load");
        sheet.uploadButton.performClick();

        RecyclerView files = notes.requireView().findViewById(R.id.recyclerViewFiles);
        // The local copy is listed before any post happens; this waits for that row.
        waitFor(() -> fileNames(files).contains("Weighbridge ticket.txt") ? true : null);
        // PostFileWorker posts it; the server's copy, with the server's file id, takes its place.
        List<String> posted = waitFor(() -> {
            List<String> rows = taskFiles();
            // file_id prints as "null" through string concatenation until the server's id arrives.
            // Requiring a single row means the local entry was replaced rather than joined by the
            // server's: "Weighbridge ticket.txt|first load|text/plain|null" keeps the wait going,
            // and "...|text/plain|57" ends it.
            return rows.size() == 1 && !rows.get(0).endsWith("|null") ? rows : null;
        });
        // The row must carry the typed comment as its description, text/plain as its content type,
        // and a numeric server file id.
        assertTrue(posted.get(0), posted.get(0).matches("Weighbridge ticket\\.txt\\|first load\\|text/plain\\|\\d+"));
    }

    /**
     * Clicking the first file, spray-plan.txt, which has no local copy yet, must download it,
     * record where it was written and then start a chooser for a viewer app.
     */
    @Test
    public void aFileNotOnTheDeviceIsFetchedAndOfferedToAViewer() throws Exception {
        TaskNotesFragment notes = open();

        row(notes.requireView().findViewById(R.id.recyclerViewFiles)).performClick();

        // getNextStartedActivity gives null until something has been started, so it is polled
        // while the download runs.
        Intent chooser = waitFor(() -> shadowOf(dashboard.get()).getNextStartedActivity());
        // The chooser carries the actual ACTION_VIEW intent in EXTRA_INTENT.
        Intent viewer = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/plain", viewer.getType());
        // The file is handed out as a content Uri under the app's FileProvider authority, which is
        // why syncWithTheServer resets FileProvider's cache.
        assertEquals("nz.tordemex.JobFlow.fileprovider", viewer.getData().getAuthority());
        assertEquals("spray-plan.txt", viewer.getData().getLastPathSegment());
        File fetched;
        // Reads the path the download stored for the row with file_id 101; comparing that file's
        // text with the expected content below proves the fetched copy is whole.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT local_file FROM file_descriptor WHERE file_id = 101")) {
            cursor.moveToFirst();
            fetched = new File(cursor.getString(0));
        }
        assertEquals("Home Block: glyphosate 360 at 2.4 l/ha, 100 l water/ha.\n", Files.readString(fetched.toPath()));
    }

    /**
     * In job mode the site note is titled with the address rather than a block name, the files
     * list still holds the job file, and the task note section is GONE.
     */
    @Test
    public void theJobScreensTabListsTheJobsSiteNotesAndFilesFromTheServer() throws Exception {
        TaskNotesFragment notes = open(new TaskNotesFragment(true));
        View view = notes.requireView();

        View site = row(view.findViewById(R.id.recyclerViewSiteNotes));
        assertEquals("12 Farm Road, Pukeatua, Te Awamutu, 3877", text(site, R.id.textViewNoteTitle));
        assertEquals("Dogs on site; close the gates", text(site, R.id.textViewNoteContents));
        assertEquals("spray-plan.txt", text(row(view.findViewById(R.id.recyclerViewFiles)), R.id.textViewFileName));
        assertEquals(View.GONE, view.findViewById(R.id.textViewTaskNoteContent).getVisibility());
    }

    /**
     * Online again. No name is typed, so the file keeps its picked name yard-route.txt. The post
     * goes to job 1, where jobFilesOnTheServer lists it as name and description joined by '|'.
     */
    @Test
    public void onTheJobScreenAPickedFileIsPostedToTheJobAndListed() throws Exception {
        freshWorkManager(true);
        TaskNotesFragment notes = open(new TaskNotesFragment(true));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "yard-route.txt");
        Files.writeString(picked.toPath(), "Enter by the lane\n");

        notes.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        FileDataBottomSheet sheet = waitFor(() -> (FileDataBottomSheet) notes.getChildFragmentManager()
                .findFragmentByTag("BottomSheetFileData"));
        waitFor(() -> sheet.commentInput);
        sheet.commentInput.setText("access");
        sheet.uploadButton.performClick();

        RecyclerView files = notes.requireView().findViewById(R.id.recyclerViewFiles);
        waitFor(() -> fileNames(files).contains("yard-route.txt") ? true : null);
        // The post is made by background work, so the server's job file list is polled until it
        // holds the upload with its "access" comment.
        waitFor(() -> jobFilesOnTheServer().contains("yard-route.txt|access") ? true : null);
    }

    /**
     * Offline, so each post is queued and never runs. Both picks use the same sheet tag, so each
     * round waits for its row and for the sheet to close before the next pick; otherwise
     * findFragmentByTag could return the previous sheet.
     */
    @Test
    public void onTheJobScreenTwoFilesPickedOfflineAreBothQueuedToPost() throws Exception {
        freshWorkManager(false);
        TaskNotesFragment notes = open(new TaskNotesFragment(true));
        RecyclerView files = notes.requireView().findViewById(R.id.recyclerViewFiles);
        for (String name : new String[]{"yard-route.txt", "gate-code.txt"}) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.writeString(picked.toPath(), name + "\n");
            notes.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            FileDataBottomSheet sheet = waitFor(() -> (FileDataBottomSheet) notes.getChildFragmentManager()
                    .findFragmentByTag("BottomSheetFileData"));
            waitFor(() -> sheet.commentInput).setText("access");
            sheet.uploadButton.performClick();
            waitFor(() -> fileNames(files).contains(name)
                    && notes.getChildFragmentManager().findFragmentByTag("BottomSheetFileData") == null ? true : null);
        }

        // Work is looked up with the worker's class name as the tag; exactly two ENQUEUED requests
        // show that the second pick's post was queued alongside the first rather than replacing
        // it.
        List<WorkInfo> posts = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(PostFileWorker.class.getName()).get();
        assertEquals(2, posts.stream().filter(post -> post.getState() == WorkInfo.State.ENQUEUED).count());
    }

    /**
     * Offline, so the stored photo stays queued. Clicking add attachment starts a chooser whose
     * first initial intent is the camera intent with an EXTRA_OUTPUT target, and the test acts as
     * the camera by writing the photo where that target points.
     */
    @Test
    public void aPhotoTakenWithTheCameraIsOfferedAndStoredForUpload() throws Exception {
        freshWorkManager(false);
        TaskNotesFragment notes = open();

        notes.requireView().findViewById(R.id.buttonAddAttachment).performClick();
        Intent chooser = waitFor(() -> shadowOf(dashboard.get()).getNextStartedActivity());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String photo = target.getLastPathSegment();
        // The camera writes its photo through the target, and gives no data back.
        Files.write(new File(dashboard.get().getExternalCacheDir(), "files/" + photo).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0});
        // The fragment gets no Uri back, so the photo it stores must come from the target it
        // created for the camera.
        notes.onActivityResult(0, Activity.RESULT_OK, null);

        FileDataBottomSheet sheet = waitFor(() -> (FileDataBottomSheet) notes.getChildFragmentManager()
                .findFragmentByTag("BottomSheetFileData"));
        waitFor(() -> sheet.fileNameInput);
        // The name field is prefilled from the photo's file name with ".jpg" dropped, so "p1.jpg"
        // gives "p1".
        assertEquals(photo.replace(".jpg", ""), sheet.fileNameInput.getText().toString());
        sheet.uploadButton.performClick();
        String stored = waitFor(() -> taskFiles().stream().filter(row -> row.startsWith(photo)).findFirst().orElse(null));
        // Nothing was typed as a comment, so the description is an empty string rather than null,
        // giving "name||image/jpeg|" followed by the file_id column.
        assertTrue(stored, stored.startsWith(photo + "||image/jpeg|"));
    }

    /**
     * A log entry for TASK with state "paused" is inserted before the fragment opens, so it is
     * among what the fragment loads; the list is filled but stays GONE until the toggle is
     * pressed.
     */
    @Test
    public void theTasksActivityNotesOpenAndCloseUnderTheirToggle() throws Exception {
        ActivityLog log = new ActivityLog();
        log.setUuid(UUID.randomUUID().toString());
        log.setTaskUuid(UUID.fromString(TASK));
        log.setJobId(1);
        log.setState("paused");
        log.setNotes("Nozzle 4 blocked");
        log.setCreatedAt(Instant.now());
        await((scope, continuation) -> db.getActivityLogRepository().activityLogDao.insert(log, continuation));
        TaskNotesFragment notes = open();
        View view = notes.requireView();
        RecyclerView list = view.findViewById(R.id.recyclerViewActivityNotes);
        // The adapter must hold the entry while the list itself is still hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals(View.GONE, list.getVisibility());

        view.findViewById(R.id.buttonShowActivityLog).performClick();
        View entry = row(list);
        // The stored state "paused" is shown capitalised as the entry's title.
        assertEquals("Paused", text(entry, R.id.textViewNoteTitle));
        assertEquals("Nozzle 4 blocked", text(entry, R.id.textViewNoteContents));
        // A second click hides the list again, while its section title stays shown.
        view.findViewById(R.id.buttonShowActivityLog).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.textViewActivityNoteTitle).getVisibility());
    }

    /**
     * WorkManager starts afresh for this test's application, online (on a validated network) or
     * not, so that the work queued here runs or stays queued as that says; an earlier test's
     * WorkManager and trackers would hold that test's network.
     */
    private static void freshWorkManager(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        if (online) {
            // online is set before afresh so the new WorkManager's trackers start from the
            // validated network.
            AppWork.online(context);
        }
        AppWork.afresh(context);
    }

    private TaskNotesFragment open() throws InterruptedException {
        // The task-mode fragment most tests use; its arguments are set in the overload below.
        return open(new TaskNotesFragment(false, 1));
    }

    /**
     * Builds a new DashboardActivity on every call and keeps it in the dashboard field. The task
     * uuid and job id travel as string arguments, and commitNow adds the fragment at once over
     * android.R.id.content. Waiting for RESUMED lets callers use requireView straight away.
     */
    private TaskNotesFragment open(TaskNotesFragment notes) throws InterruptedException {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Bundle args = new Bundle();
        args.putString("taskUuid", TASK);
        args.putString("jobId", "1");
        notes.setArguments(args);
        dashboard.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, notes).commitNow();
        return waitFor(() -> notes.isResumed() ? notes : null);
    }

    private static View row(RecyclerView list) throws InterruptedException {
        return waitFor(() -> {
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, and the fixed 480 by 800 layout then
            // makes the list bind its first row; this is retried until the adapter has data.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The names in a file list, as its rows show them. */
    private static List<String> fileNames(RecyclerView list) {
        list.measure(0, 0);
        // The 2000-pixel height leaves room for several rows; only rows laid out within it are
        // read.
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.textViewFileName));
        }
        return names;
    }

    /**
     * The id must name a TextView inside view, or the cast fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Asks the server for job 1's files, the job the fragment's arguments name, and joins each
     * file's name and description with '|', e.g. "yard-route.txt|access"; an interrupt is rethrown
     * unchecked so the method declares no checked exception.
     */
    private List<String> jobFilesOnTheServer() {
        JobApi jobs = ServiceFactory.INSTANCE.createService(JobApi.class, db.getCoordinateDao(), false);
        List<String> names = new ArrayList<>();
        try {
            Response<List<JobFileDescriptor>> response = await((scope, continuation) -> jobs.getJobFiles(1L).await(continuation));
            for (JobFileDescriptor file : response.body()) {
                names.add(file.getFileName() + "|" + file.getDescription());
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    /**
     * Builds one string per task row, with the selected columns joined by '|' in order; a null
     * column prints as "null", which is how aPickedFileIsStoredListedAndPosted tells a row not yet
     * posted.
     */
    private List<String> taskFiles() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT file_name, description, content_type, file_id FROM file_descriptor WHERE task_uuid = ?", new Object[]{TASK})) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
            }
        }
        return rows;
    }
}
