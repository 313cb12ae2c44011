/*
 * Callback that records each incoming value in a shared reference. It starts a DebounceJob on a
 * scope built from the stored context only when no job is held or the held one has completed. The
 * delay and the block are kept for that job.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.Job;

public final class JobLaunchLambda<T> extends Lambda<Unit> implements kotlin.jvm.functions.Function1<T, Unit> {

  public final ObjectRef<T> valueRef;
  public final ObjectRef<Job> jobRef;
  public final kotlin.coroutines.CoroutineContext context;
  public final long delayMillis;
  public final kotlin.jvm.functions.Function1<T, Unit> block;

  // Stores the latest value; launches a new job when none is stored or the stored one reports Q().
  @Override
  public Unit invoke(T it) {
    this.valueRef.element = it;
    Job job = this.jobRef.element;
    // While a job is still running, later calls only overwrite valueRef.
    if (job == null || job.isCompleted()) {
      this.jobRef.element = new DebounceJob<>(this).start(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.context));
    }

    return Unit.INSTANCE;
  }

  public JobLaunchLambda(ObjectRef<T> valueRef, ObjectRef<Job> jobRef, kotlin.coroutines.CoroutineContext context, long delayMillis, kotlin.jvm.functions.Function1<T, Unit> block) {
    super(1);
    this.valueRef = valueRef;
    this.jobRef = jobRef;
    this.context = context;
    this.delayMillis = delayMillis;
    this.block = block;
  }
}
