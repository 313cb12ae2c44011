package nz.tordemex.jobflow.network.sync;

import static app.network.Suspending.await;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.sync.SyncActionLog;
import app.api.sync.SyncApi;
import app.cache.sync.SyncAction;
import app.cache.sync.SyncEntityType;
import app.common.AppPreferences;
import app.common.DateUtils;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.network.useraccount.UserAccountController;

import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.network.sync.models.MySyncResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Work done offline reaches the stand-in server as an action log, the way PostActionsWorker sends
 * the queued actions, and the next sync shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionLogServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UserDaoController users;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AppPreferences.preferences = context.getSharedPreferences("jobflow", Context.MODE_PRIVATE);
        users = AppUsers.controller();
        await((scope, continuation) -> new UserAccountController(users).registerDevice(
                "device-2", "Android 15", "alice", "Greenfield Contracting", "alice-pass", users, "firebase-2",
                continuation));
    }

    @Test
    public void aQueuedTaskCommentShowsInTheNextSync() throws Exception {
        String text = "Nozzle 3 blocked, cleared " + UUID.randomUUID();
        Comment comment = new Comment();
        comment.setComment(text);
        comment.setTaskUuid(UUID.fromString("20000000-0000-4000-8000-000000000001"));
        comment.setCreatedAt(DateUtils.getNowUtcDate());
        // The row SyncActionDaoController.addAction queues for a task comment.
        SyncAction action = new SyncAction();
        action.type = SyncEntityType.CommentType.INSTANCE.tableName;
        action.action = ServiceFactory.gson.toJson(comment);

        Response<ActionLogResponse> posted = ServiceFactory.INSTANCE.createService(ActionLogService.class, users, false)
                .postSyncActionsAsync(List.of(SyncActionLog.fromAction(action)), UUID.randomUUID().toString(), "a2.5.3")
                .blockingGet();
        Response<MySyncResponse> sync = await((scope, continuation) -> ServiceFactory.INSTANCE
                .createService(SyncApi.class, users, false)
                .getMySync(DateUtils.getPastWindowDate().toString(), DateUtils.getFutureWindowDate().toString())
                .await(continuation));

        assertTrue(posted.body().getSuccess());
        assertTrue(sync.body().getComments().stream().anyMatch(c -> text.equals(c.getComment())));
    }
}
