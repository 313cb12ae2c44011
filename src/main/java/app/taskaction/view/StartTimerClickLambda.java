package app.taskaction.view;

import android.content.Context;
import android.database.Cursor;

import app.core.units.SingletonHolder;
import app.dao.HealthAndSafetyDao;
import app.ui.sheet.healthandsafety.BottomSheetHealthAndSafety;
import i.s.c.k_2;

import java.util.Objects;

import nz.tordemex.jobflow.data.JobFlowDatabase;

/**
 * Coroutine body for the start-timer click. A stored health and safety record leads to that sheet;
 * otherwise the resource meters open.
 */
@i.p.j.a.e_2(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$onStartTimerClicked$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class StartTimerClickLambda extends i.p.j.a.h_2 implements i.s.b.p {
    public final TaskTimerActionsFragment fragment;

    public StartTimerClickLambda(TaskTimerActionsFragment taskTimerActionsFragment, i.p.d completion) {
        super(2, completion);
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public final i.p.d<i.m_2> b(Object value, i.p.d<?> completion) {
        k_2.f(completion, "completion");
        return (i.p.d<i.m_2>) (i.p.d) new StartTimerClickLambda(this.fragment, completion);
    }

    @Override
    public final Object h(Object value, Object completionObject) {
        i.p.d completion = (i.p.d) completionObject;
        k_2.f(completion, "completion");
        // Runs the body through a fresh instance with a unit result instead of repeating the logic
        // here.
        StartTimerClickLambda lambda = new StartTimerClickLambda(this.fragment, completion);
        i.m_2 unit = i.m_2.a;
        lambda.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        g.a.a.a.W(result);
        SingletonHolder holder = JobFlowDatabase.Companion;
        Context context = this.fragment.s1();
        k_2.e(context, "requireContext()");
        HealthAndSafetyDao dao = (HealthAndSafetyDao) ((JobFlowDatabase) holder.getInstance(context)).getItemDao().dao;
        Objects.requireNonNull(dao);
        // Checks whether any health and safety record is stored.
        boolean hasEntry = false;
        // The query takes no bind parameters, and limit 1 stops at the first row.
        e.u.m_2 query = e.u.m_2.h("SELECT 1 FROM health_and_safety limit 1", 0);
        // The calls on the database before the transaction must stay in this order: b() first,
        // then c() to begin.
        dao.database.b();
        dao.database.c();
        try {
            Cursor cursor = e.u.u.b_2.b(dao.database, query, false, null);
            try {
                // An empty table leaves moveToFirst false, so hasEntry stays false.
                if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                    hasEntry = true;
                }
                // l() marks the transaction successful only when reading did not throw; g() always
                // ends it.
                dao.database.l();
            } finally {
                cursor.close();
                // Releases the query object after the cursor closes, even on failure.
                query.x();
            }
        } finally {
            dao.database.g();
        }
        if (!hasEntry) {
            TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
            Objects.requireNonNull(taskTimerActionsFragment);
            g.a.a.a.D(taskTimerActionsFragment, null, null, new ShowTallaLixAction(taskTimerActionsFragment, null), 3, null);
        } else {
            BottomSheetHealthAndSafety bottomSheetHealthAndSafety = new BottomSheetHealthAndSafety();
            TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
            // The fragment becomes the listener, so it receives the sheet's result.
            bottomSheetHealthAndSafety.listener = taskTimerActionsFragment;
            // The "BsH&S" tag identifies this sheet within the fragment manager.
            taskTimerActionsFragment.showSheet(bottomSheetHealthAndSafety, taskTimerActionsFragment.q0(), "BsH&S");
        }
        return i.m_2.a;
    }
}
