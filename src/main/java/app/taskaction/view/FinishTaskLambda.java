package app.taskaction.view;

import android.os.Bundle;

import androidx.navigation.NavController;

import java.util.HashMap;

import app.base.ui.BaseTaskFragment;
import i.s.c.k_2;
import nz.tordemex.JobFlow.R;

/**
 * Coroutine body that opens the finish-task screen with the task UUID and job id as arguments.
 */
@i.p.j.a.e_2(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$finishTask$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class FinishTaskLambda extends i.p.j.a.h_2 implements i.s.b.p {
    public final TaskTimerActionsFragment fragment;

    public FinishTaskLambda(TaskTimerActionsFragment taskTimerActionsFragment, i.p.d completion) {
        super(2, completion);
        this.fragment = taskTimerActionsFragment;
    }

    // Creates a fresh instance bound to the same fragment for each run, so no state carries over
    // between runs.
    @Override
    public final i.p.d<i.m_2> b(Object value, i.p.d<?> completion) {
        k_2.f(completion, "completion");
        return (i.p.d<i.m_2>) (i.p.d) new FinishTaskLambda(this.fragment, completion);
    }

    @Override
    public final Object h(Object value, Object completionObject) {
        i.p.d completion = (i.p.d) completionObject;
        k_2.f(completion, "completion");
        BaseTaskFragment taskTimerActionsFragment = this.fragment;
        completion.c();
        i.m_2 unit = i.m_2.a;
        g.a.a.a.W(unit);
        String jobId = taskTimerActionsFragment.getJobId();
        String uuid = taskTimerActionsFragment.getTaskUuid().toString();
        HashMap hashMap = new HashMap();
        // The UUID comes from toString(), so a null task UUID already throws earlier; this check
        // guards the same non-null rule.
        if (uuid == null) {
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("taskUuid", uuid);
        hashMap.put("jobId", jobId);
        NavController navController = e.h.b.e_2.u(taskTimerActionsFragment);
        Bundle bundle = new Bundle();
        // Both keys were just put, so these branches always run. The bundle keys must match the
        // argument names that viewTaskFinish reads.
        if (hashMap.containsKey("taskUuid")) {
            bundle.putString("taskUuid", (String) hashMap.get("taskUuid"));
        }
        if (hashMap.containsKey("jobId")) {
            bundle.putString("jobId", (String) hashMap.get("jobId"));
        }
        // No navigation options are passed, so the default transition and back stack apply.
        navController.f(R.id.viewTaskFinish, bundle, null);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        g.a.a.a.W(result);
        TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
        String jobId = taskTimerActionsFragment.getJobId();
        String uuid = taskTimerActionsFragment.getTaskUuid().toString();
        HashMap hashMap = new HashMap();
        if (uuid == null) {
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("taskUuid", uuid);
        hashMap.put("jobId", jobId);
        NavController navController = e.h.b.e_2.u(taskTimerActionsFragment);
        Bundle bundle = new Bundle();
        if (hashMap.containsKey("taskUuid")) {
            bundle.putString("taskUuid", (String) hashMap.get("taskUuid"));
        }
        if (hashMap.containsKey("jobId")) {
            bundle.putString("jobId", (String) hashMap.get("jobId"));
        }
        navController.f(R.id.viewTaskFinish, bundle, null);
        return i.m_2.a;
    }
}
