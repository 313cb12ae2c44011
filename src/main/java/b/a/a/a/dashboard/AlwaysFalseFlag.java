package b.a.a.a.dashboard;

import i.s.c.k_2;

/**
 * Flag whose answer is fixed at false, whatever block it was built with.
 */
public final class AlwaysFalseFlag implements e.r.y.c.b_2 {
    // The given block is ignored; the answer is always false.
    public AlwaysFalseFlag(i.s.b.a block) {
    }

    @Override // e.r.y.c.b_2
    public final boolean a() {
        // The block passed to the constructor is never invoked, so this value is constant.
        Object invoke = Boolean.FALSE;
        k_2.c(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
