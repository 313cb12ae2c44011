package app.common;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.Job;

/**
 * Keeps the latest value and starts at most one live job at a time, which picks up that value
 * later.
 */
public final class JobLaunchLambda extends Lambda implements kotlin.jvm.functions.Function1 {

  public final ObjectRef valueRef;
  public final ObjectRef jobRef;
  public final kotlin.coroutines.CoroutineContext context;
  public final long delayMillis;
  public final kotlin.jvm.functions.Function1 block;

  // Stores the latest value; launches a new job when none is stored or the stored one reports Q().
  @Override
  public Object invoke(Object it) {
    // The value is stored before the job check so a running job reads the newest one.
    this.valueRef.f = it;
    Job job = (Job) this.jobRef.f;
    if (job == null || job.isCompleted()) {
      this.jobRef.f = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.context), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DebounceJob(this, null));
    }

    return Unit.INSTANCE;
  }

  public JobLaunchLambda(ObjectRef valueRef, ObjectRef jobRef, kotlin.coroutines.CoroutineContext context, long delayMillis, kotlin.jvm.functions.Function1 block) {
    super(1);
    this.valueRef = valueRef;
    this.jobRef = jobRef;
    this.context = context;
    this.delayMillis = delayMillis;
    this.block = block;
  }
}
