/*
 * Binds each spray product template relation to a product row and sends its delete clicks to a
 * callback supplied at construction. bindItem fills in the name text and the rate-with-unit text,
 * putting empty strings in place of nulls. It then attaches a fresh DeleteSprayProductAction, so a
 * click reports the item currently shown in that recycled row. Item change detection uses the
 * relation type's shared DiffCallback.
 */
package app.spray.view.adapter;

import androidx.lifecycle.LifecycleOwner;

import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;

import app.spray.view.SprayProductItemView;
import app.spray.view.SprayProductListPresenter;

import app.ui.base.BindableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

import org.jetbrains.annotations.NotNull;

public final class SprayProductListAdapter
        extends BasePagedBinder<SprayProductTemplateRelation, SprayProductItemView>
        implements SprayProductListPresenter {
    @NotNull
    public final Function1<SprayProductTemplateRelation, Unit> onDeleteClicked;
    @NotNull
    public final DiffUtil.ItemCallback<SprayProductTemplateRelation> diffCallback;

    @Override
    public int getItemPosition(SprayProductTemplateRelation o) {
        SprayProductTemplateRelation item = (SprayProductTemplateRelation) o;
        return 0;
    }

    @Override
    public void bindItem(SprayProductTemplateRelation o, @NotNull SprayProductItemView holder, int position) {
        SprayProductTemplateRelation item = (SprayProductTemplateRelation) o;
        SprayProductItemView view = (SprayProductItemView)holder;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null item gets no setter calls, so the row keeps whatever it showed last.
        if (item != null) {
            String name = item.getName();
            String defaultUnit = "";
            view.setName(name == null ? "" : name);
            Double quantity = item.getRate();
            String strQuantity;
            // The rate stands in as the quantity. For example, a rate of 2.5 becomes "2.5" and a
            // null rate becomes an empty string.
            if (quantity == null || (strQuantity = String.valueOf(quantity)) == null) {
                strQuantity = "";
            }

            String unit = item.getUnit();
            // With rate 2.5 and unit "L", the holder receives ("2.5", "L"). A null unit is sent as
            // an empty string.
            view.setQuantityAndUnit(strQuantity, unit != null ? unit : defaultUnit);
            // A new action is created on every bind and replaces the button's previous listener,
            // so a recycled holder never reports an earlier item.
            view.setDeleteClickListener((Function0)(new DeleteSprayProductAction(this, item)));
        }

    }

    @Override
    @NotNull
    public DiffUtil.ItemCallback<SprayProductTemplateRelation> getDiffCallback() {
        return this.diffCallback;
    }

    @SuppressWarnings("unchecked")
    public SprayProductListAdapter(@NotNull Function1<? super SprayProductTemplateRelation, Unit> onDeleteClicked,
                                   @NotNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        // A function that accepts any supertype also accepts SprayProductTemplateRelation, so the
        // unchecked cast only fixes the field's declared type.
        this.onDeleteClicked = (Function1<SprayProductTemplateRelation, Unit>) onDeleteClicked;
        this.diffCallback = SprayProductTemplateRelation.DiffCallback.INSTANCE;
    }
}
