/*
 * Carries one delete click from a product row back to the adapter's onDeleteClicked callback. It
 * does this by bundling the adapter and that row's relation into a Kotlin no-argument function
 * object.
 */
package app.spray.view.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public final class DeleteSprayProductAction extends Lambda implements Function0 {
    public final SprayProductListAdapter adapter;
    public final SprayProductTemplateRelation relation;

    @Override
    public Object invoke() {
        // The callback is read from the adapter at click time and is given the relation captured
        // at bind time. Unit is returned to satisfy Function0.
        Function1<SprayProductTemplateRelation, Unit> onDeleteClicked = this.adapter.onDeleteClicked;
        SprayProductTemplateRelation relation = this.relation;
        onDeleteClicked.invoke(relation);
        return Unit.INSTANCE;
    }

    public DeleteSprayProductAction(SprayProductListAdapter adapter, SprayProductTemplateRelation relation) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
        this.adapter = adapter;
        this.relation = relation;
    }
}
