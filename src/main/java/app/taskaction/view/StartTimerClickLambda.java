/*
 * Handles the start timer click by checking whether the health_and_safety table holds any row.
 * With no row it launches ShowTallaLixAction on the IO dispatcher. With a row it shows a
 * BottomSheetHealthAndSafety that reports back to the fragment. invoke builds a new instance with
 * the given completion and calls its invokeSuspend directly, so both entry points run the same
 * body.
 */
package app.taskaction.view;

import android.content.Context;
import android.database.Cursor;

import app.core.units.SingletonHolder;
import app.dao.HealthAndSafetyDao;
import app.ui.sheet.healthandsafety.BottomSheetHealthAndSafety;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import nz.tordemex.jobflow.data.JobFlowDatabase;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$onStartTimerClicked$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class StartTimerClickLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TaskTimerActionsFragment fragment;

    public StartTimerClickLambda(TaskTimerActionsFragment taskTimerActionsFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StartTimerClickLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        StartTimerClickLambda lambda = new StartTimerClickLambda(this.fragment, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The returned value is dropped and invoke always returns Unit, even though invokeSuspend
        // also returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SingletonHolder holder = JobFlowDatabase.Companion;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The health and safety DAO is taken from the item DAO's dao field and cast; a different
        // type there throws ClassCastException.
        HealthAndSafetyDao dao = (HealthAndSafetyDao) ((JobFlowDatabase) holder.getInstance(context)).getItemDao().dao;
        Objects.requireNonNull(dao);
        // Checks whether any health and safety record is stored.
        boolean hasEntry = false;
        // The statement has 0 bind arguments and LIMIT 1, so at most one row is read.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT 1 FROM health_and_safety limit 1", 0);
        // Room throws here if a suspending transaction is already open on this thread.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // false means the cursor is not copied into memory, so it must be closed before the
            // transaction ends, which the nested finally ensures.
            Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
            try {
                // On an empty table moveToFirst is false and hasEntry stays false; any row yields
                // 1, which is nonzero.
                if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                    hasEntry = true;
                }
                // Marking success before endTransaction makes the read transaction commit instead
                // of rolling back.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Returns the query object to Room's shared pool; it must not be used afterwards.
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        if (!hasEntry) {
            TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
            Objects.requireNonNull(taskTimerActionsFragment);
            // The sheet action runs on the IO dispatcher, unlike the sheet branch below, which
            // runs in the current context.
            kotlinx.coroutines.BuildersKt.launch(taskTimerActionsFragment, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowTallaLixAction(taskTimerActionsFragment).run(continuation));
        } else {
            BottomSheetHealthAndSafety bottomSheetHealthAndSafety = new BottomSheetHealthAndSafety();
            TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
            // The fragment receives the sheet's callbacks, so it must implement the sheet's
            // listener type.
            bottomSheetHealthAndSafety.listener = taskTimerActionsFragment;
            // "BsH&S" is the fragment tag used with the child fragment manager.
            taskTimerActionsFragment.showSheet(bottomSheetHealthAndSafety, taskTimerActionsFragment.getChildFragmentManager(), "BsH&S");
        }
        return kotlin.Unit.INSTANCE;
    }
}
