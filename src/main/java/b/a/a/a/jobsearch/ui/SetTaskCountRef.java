/*
 * Bound function reference that lets ViewUtils.applyIfPresent call setTaskCount on one
 * JobSearchItemView; bindJob makes a fresh one on each bind.
 */
package b.a.a.a.jobsearch.ui;

import app.findjob.JobSearchItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SetTaskCountRef extends FunctionReferenceImpl implements Function1 {
    public SetTaskCountRef(JobSearchItemView jobSearchItemView) {
        // Arity 1, the view as bound receiver, then the target method's name and JVM signature.
        super(1, jobSearchItemView, JobSearchItemView.class, "setTaskCount", "setTaskCount(Ljava/lang/String;)V", 0);
    }

    @Override // i.s.b.l_2
    public Object invoke(Object str) {
        Intrinsics.checkNotNullParameter(str, "p1");
        ((JobSearchItemView) this.receiver).setTaskCount((String) str);
        return Unit.INSTANCE;
    }
}
