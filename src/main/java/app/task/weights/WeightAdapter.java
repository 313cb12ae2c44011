/*
 * Binds LoadWeight items to LoadWeightFormView rows on top of BasePagedBinder, and supplies the
 * LoadWeight diff callback. bindItem passes the unit and quantity as text, the docket number, the
 * notes and the formatted creation time to the matching holder methods.
 */
package app.task.weights;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.common.DateUtils;
import app.base.mvp.BasePagedBinder;
import app.ui.loadweight.contract.LoadWeightFormView;
import app.ui.loadweight.contract.LoadWeightListPresenter;
import app.ui.base.BindableHolder;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class WeightAdapter extends BasePagedBinder<LoadWeight, LoadWeightFormView> implements LoadWeightListPresenter {

    public final DiffUtil.ItemCallback<LoadWeight> diffCallback = LoadWeight.DiffCallback.INSTANCE;

    @Override public void bindItem(LoadWeight o, LoadWeightFormView holder, int currentPos) {
        var item = (LoadWeight) o;
        var view = (LoadWeightFormView) holder;
        if (item != null) {
            view.showConversionError(String.valueOf(item.getUnit()),
                String.valueOf(item.getQuantity()));
            var docketString = item.getDocketNumber();
            // Null docket numbers and notes become empty strings, which WeightViewHolder treats as
            // blank and hides.
            view.showWeightError(docketString != null ? docketString : "");

            var note = item.getNotes();
            view.showNameError(note != null ? note : "");

            var dateStr = DateUtils.parseDate(item.getCreatedAt() != null? item.getCreatedAt() : "");
            if (dateStr != null) {
                // The timestamp is set only when parsing succeeds; otherwise the holder keeps its
                // previous text.
                view.showUnitError(DateUtils.formatDateTime(dateStr));
            }
        }
    }

    @Override public DiffUtil.ItemCallback<LoadWeight> getDiffCallback() {
        return diffCallback;
    }

    @Override public int getItemPosition(LoadWeight o) {
        // Every item gets the same value, 0, unlike the 0/1 split in CommentListAdapter.
        return 0;
    }

    public WeightAdapter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
