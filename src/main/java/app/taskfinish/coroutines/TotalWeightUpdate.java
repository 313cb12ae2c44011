/*
 * Coroutine body that applies one total weight value to the task finish fragment's total load
 * weight label. It holds the observer, through which it reaches the fragment, and the weight. Both
 * create and invoke copy these into a fresh instance on the given continuation. invokeSuspend does
 * the UI work without suspending and returns Unit. Every read of the label is null-checked, so
 * nothing happens while the fragment has no label view.
 */
package app.taskfinish.coroutines;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskFinishFragment;

public final class TotalWeightUpdate extends SuspendLambda implements Function2 {
    public final TaskFinishFragment.TotalWeightObserver view;
    public final Double totalWeight;

    @Override
    public final Object invoke(Object value, Object completion) {
        return new TotalWeightUpdate(this.view, this.totalWeight, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the total load weight, or hides the label when there is none.
    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.totalWeight == null) {
            TextView textView = this.view.fragment.totalLoadWeightView;
            if (textView != null) {
                // 8 is View.GONE, so the label also takes no layout space.
                textView.setVisibility(8);
            }
        } else {
            TaskFinishFragment taskFinishFragment = this.view.fragment;
            TextView textView2 = taskFinishFragment.totalLoadWeightView;
            if (textView2 != null) {
                // The weight is passed as the format argument of the load_total_weight string.
                textView2.setText(taskFinishFragment.getString(R.string.load_total_weight, this.totalWeight));
            }
            TextView textView3 = this.view.fragment.totalLoadWeightView;
            if (textView3 != null) {
                // 0 is View.VISIBLE, undoing an earlier GONE once a weight arrives.
                textView3.setVisibility(0);
            }
        }
        return Unit.INSTANCE;
    }

    public TotalWeightUpdate(TaskFinishFragment.TotalWeightObserver observer, Double totalWeight, Continuation continuation) {
        super(2, continuation);
        this.view = observer;
        this.totalWeight = totalWeight;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TotalWeightUpdate(this.view, this.totalWeight, completion);
    }
}
