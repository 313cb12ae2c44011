/*
 * Navigates from the task timer actions screen to the task finish destination, passing the task
 * UUID and job ID as string arguments. Both invoke and invokeSuspend read the two IDs from the
 * fragment, build a map, copy it into a Bundle and call NavController.navigate. invoke does this
 * directly, without going through create or invokeSuspend, so a change to one path must be
 * mirrored in the other. create makes a fresh instance bound to the same fragment, for a new run
 * with its own completion.
 */
package app.taskaction.view;

import android.os.Bundle;

import androidx.navigation.NavController;

import java.util.HashMap;

import app.base.ui.BaseTaskFragment;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.JobFlow.R;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$finishTask$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class FinishTaskLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TaskTimerActionsFragment fragment;

    // Arity 2 matches the Function2 shape: a receiver value plus a completion.
    public FinishTaskLambda(TaskTimerActionsFragment taskTimerActionsFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = taskTimerActionsFragment;
    }

    // The incoming value is ignored; only the completion is bound to the new instance.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FinishTaskLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        BaseTaskFragment taskTimerActionsFragment = this.fragment;
        completion.getContext();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // This check is made on Unit, which is never a failure, so it cannot throw here.
        kotlin.ResultKt.throwOnFailure(unit);
        String jobId = taskTimerActionsFragment.getJobId();
        String uuid = taskTimerActionsFragment.getTaskUuid().toString();
        // Both keys are always put before the Bundle is filled, so the containsKey checks below
        // always pass. With jobId "42", the Bundle holds taskUuid as the UUID text and jobId "42".
        HashMap hashMap = new HashMap();
        if (uuid == null) {
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("taskUuid", uuid);
        hashMap.put("jobId", jobId);
        // findNavController throws IllegalStateException if the fragment is not hosted under a
        // NavHostFragment.
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(taskTimerActionsFragment);
        Bundle bundle = new Bundle();
        if (hashMap.containsKey("taskUuid")) {
            bundle.putString("taskUuid", (String) hashMap.get("taskUuid"));
        }
        if (hashMap.containsKey("jobId")) {
            bundle.putString("jobId", (String) hashMap.get("jobId"));
        }
        // Passing null NavOptions uses the destination's default navigation options.
        navController.navigate(R.id.viewTaskFinish, bundle, null);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; otherwise navigation proceeds as in
        // invoke.
        kotlin.ResultKt.throwOnFailure(result);
        TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
        // jobId may be null; putString accepts null and stores it under the key.
        String jobId = taskTimerActionsFragment.getJobId();
        String uuid = taskTimerActionsFragment.getTaskUuid().toString();
        HashMap hashMap = new HashMap();
        if (uuid == null) {
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("taskUuid", uuid);
        hashMap.put("jobId", jobId);
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(taskTimerActionsFragment);
        Bundle bundle = new Bundle();
        if (hashMap.containsKey("taskUuid")) {
            bundle.putString("taskUuid", (String) hashMap.get("taskUuid"));
        }
        if (hashMap.containsKey("jobId")) {
            bundle.putString("jobId", (String) hashMap.get("jobId"));
        }
        navController.navigate(R.id.viewTaskFinish, bundle, null);
        return kotlin.Unit.INSTANCE;
    }
}
