/*
 * Wraps JobController.getJobTemplates as a one-argument Kotlin function object, so
 * JobTemplateSource can call it with only a Continuation.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import nz.tordemex.jobflow.network.job.controllers.JobController;

public final class JobTemplateFetcher extends BoundFunctionReference implements Function1<Continuation, Object> {

    public JobTemplateFetcher(JobController controller) {
        // Arity 1 counts just the Continuation; the controller is kept as the receiver for invoke.
        super(1, controller, JobController.class, "getJobTemplates", "getJobTemplates" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Forwards the continuation unchanged and returns the template result or the suspension
     * marker.
     */
    @Override
    public Object invoke(Continuation continuation) {
        JobController jobController = (JobController) receiver;
        return jobController.getJobTemplates(continuation);
    }
}
