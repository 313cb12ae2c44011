/*
 * Coroutine body that dismisses the health and safety sheet owned by a NoticesCallback. create
 * makes a fresh copy bound to the same callback for each new completion. invoke runs the dismissal
 * straight away with the given completion. invokeSuspend is the entry the coroutine machinery
 * resumes, and it rethrows a failed result before dismissing.
 */
package app.ui.sheet.healthandsafety;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "nz.tordemex.jobflow.ui.bottomsheets.healthandsafety.BottomSheetHealthAndSafety$onCreateView$2$1$1", f = "BottomSheetHealthAndSafety.kt", l = {}, m = "invokeSuspend")
public final class ConfirmContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BottomSheetHealthAndSafety.NoticesCallback callback;

    public ConfirmContinuation(BottomSheetHealthAndSafety.NoticesCallback noticesCallback, Continuation completion) {
        super(2, completion);
        this.callback = noticesCallback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ConfirmContinuation(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        BottomSheetHealthAndSafety.NoticesCallback callback = this.callback;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check passes and the dismissal follows.
        kotlin.ResultKt.throwOnFailure(unit);
        callback.sheet.dismiss();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // A failed result is rethrown here, so the sheet is dismissed only after a successful
        // resume.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
