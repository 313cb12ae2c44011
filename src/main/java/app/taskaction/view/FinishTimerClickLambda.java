/*
 * Handles the finish timer click by checking the database for a signature stored against the
 * current task. With no signature the fragment reloads the task, and with a signature it opens the
 * TallaLix sheet in the FINISH phase for that task UUID. invoke and invokeSuspend carry the same
 * logic, and invoke runs it without calling create or invokeSuspend. The database is fetched
 * through the JobFlowDatabase companion's SingletonHolder, keyed by the fragment's context.
 */
package app.taskaction.view;

import android.content.Context;

import app.core.units.SingletonHolder;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$onFinishTimerClicked$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class FinishTimerClickLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final TaskTimerActionsFragment fragment;

  public FinishTimerClickLambda(TaskTimerActionsFragment taskTimerActionsFragment, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.fragment = taskTimerActionsFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FinishTimerClickLambda(this.fragment, completion);
  }

  @Override
  public final Object invoke(Object value, Object completionObject) {
    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionObject;
    Intrinsics.checkNotNullParameter(completion, "completion");
    TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
    completion.getContext();
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // Unit is never a failure, so this cannot throw.
    kotlin.ResultKt.throwOnFailure(unit);
    SingletonHolder holder = JobFlowDatabase.Companion;
    // requireContext throws IllegalStateException if the fragment is not attached, which stops the
    // handler before any database access.
    Context context = taskTimerActionsFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // No dispatcher is chosen here, so the existence check runs on whatever context launched this
    // coroutine.
    if (!((JobFlowDatabase) holder.getInstance(context)).getSignatureDao().existsForTask(taskTimerActionsFragment.getTaskUuid())) {
      // With no signature, the task is reloaded and no sheet is shown.
      TaskTimerActionsFragment.reloadTask(taskTimerActionsFragment);
    } else {
      // The phase argument marks this meter sheet as the finish step, as opposed to the start
      // path.
      TaskTimerActionsFragment.openTallaLixSheet(taskTimerActionsFragment, taskTimerActionsFragment.getTaskUuid(), ResourceMeterReport.TaskPhase.FINISH);
    }
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed resume result before touching the fragment or the database.
    kotlin.ResultKt.throwOnFailure(result);
    SingletonHolder holder = JobFlowDatabase.Companion;
    Context context = this.fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    if (!((JobFlowDatabase) holder.getInstance(context)).getSignatureDao().existsForTask(this.fragment.getTaskUuid())) {
      TaskTimerActionsFragment.reloadTask(this.fragment);
    } else {
      TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
      TaskTimerActionsFragment.openTallaLixSheet(taskTimerActionsFragment, taskTimerActionsFragment.getTaskUuid(), ResourceMeterReport.TaskPhase.FINISH);
    }
    return kotlin.Unit.INSTANCE;
  }
}
