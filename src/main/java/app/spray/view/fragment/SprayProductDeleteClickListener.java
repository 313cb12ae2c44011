/*
 * Adapts a Kotlin no-argument function to an Android click listener, so a click on the view runs
 * the function. The clicked view and the function's result are both ignored.
 */
package app.spray.view.fragment;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SprayProductDeleteClickListener
        implements View.OnClickListener {
    public final Function0 action;

    @Override
    public final void onClick(View it) {
        Function0 action = this.action;
        action.invoke();
    }

    public SprayProductDeleteClickListener(Function0 action) {
        this.action = action;
    }
}
