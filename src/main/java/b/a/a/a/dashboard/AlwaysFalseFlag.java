package b.a.a.a.dashboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Flag whose answer is fixed at false, whatever block it was built with.
 */
public final class AlwaysFalseFlag implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    // The given block is ignored; the answer is always false.
    public AlwaysFalseFlag(kotlin.jvm.functions.Function0 block) {
    }

    @Override // e.r.y.c.b_2
    public final boolean a() {
        // The block passed to the constructor is never invoked, so this value is constant.
        Object invoke = Boolean.FALSE;
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
