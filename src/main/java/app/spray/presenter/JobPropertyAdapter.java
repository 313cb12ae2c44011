/*
 * Paged binder for job property rows: bindItem turns a property's stored name into a readable
 * title and shows its value as the subtitle. All rows share view type 0 and the DiffUtil callback
 * from JobProperty.
 */
package app.spray.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.base.mvp.BasePagedBinder;
import app.spray.contract2.JobPropertyPresenter;
import app.spray.contract2.ProductItemView;
import app.ui.base.BindableHolder;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public final class JobPropertyAdapter extends BasePagedBinder implements JobPropertyPresenter {
    public final DiffUtil.ItemCallback<JobProperty> diffCallback = JobProperty.DiffCallback.INSTANCE;

    public JobPropertyAdapter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    }

    @Override
    public void bindItem(final Object item, final BindableHolder view, final int position) {
        final ProductItemView itemView = (ProductItemView) view;
        Intrinsics.checkNotNullParameter(itemView, "view");
        final JobProperty it = (JobProperty) item;
        // A null item binds nothing to the holder.
        if (it != null) {

            final String name = it.getName();
            // A null or blank name skips showTitle; the value below is still handled.
            if (name == null || kotlin.text.StringsKt.isBlank(name)) {

            } else {
                String name2 = it.getName();
                Intrinsics.checkNotNull(name2);
                // The space insertion below relies on this character list having the same indices
                // as the original name.
                String lowerCase = name2.replace("_", " ").toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                char[] charArray = lowerCase.toCharArray();
                Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
                List list = new ArrayList(charArray.length);
                for (char c : charArray) {
                    list.add(Character.valueOf(c));
                }
                // Positions of upper-case letters in the original name
                List list2 = new ArrayList();
                int charIndex = 0;
                for (char c : name2.toCharArray()) {
                    if (Character.isUpperCase(c)) {
                        list2.add(Integer.valueOf(charIndex));
                    }
                    charIndex++;
                }
                // Only those that start a new word: not the first letter, nor one after an
                // upper-case letter or an underscore.
                for (int i = list2.size() - 1; i >= 0; i--) {
                    int at = ((Integer) list2.get(i)).intValue();
                    // Example: "fieldArea" keeps only the A at 5 and becomes "field area".
                    // "SPRAY_RATE" drops every capital, the S because it is at 0 and the rest
                    // because they follow a capital or an underscore, so it stays "spray rate".
                    if (at == 0 || Character.isUpperCase(name2.charAt(at - 1)) || name2.charAt(at - 1) == '_') {
                        list2.remove(i);
                    }
                }
                // Insert a space before each of them, shifted by the spaces already inserted
                int offset = 0;
                int c = 0;
                for (Object item2 : list2) {
                    int next = c + 1;
                    // c is never negative unless the count overflows int, which throws.
                    if (c < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int index = ((Number) item2).intValue();
                    list.add(index + offset, ' ');
                    offset = c + 1;
                    c = next;
                }
                char[] _charNames = new char[list.size()];
                int index = 0;
                for (Object item3 : list)
                    _charNames[index++] = (Character) item3;
                // Only the first character is upper-cased: "soil ph level" is shown as "Soil ph
                // level".
                String string = kotlin.text.StringsKt.capitalize(new String(_charNames));
                itemView.showTitle(string);
            }
            final String value = it.getValue();
            // A null or blank value leaves showSubtitle uncalled.
            if (value == null || kotlin.text.StringsKt.isBlank(value)) {

            } else {
                itemView.showSubtitle(String.valueOf(it.getValue()));
            }
        }
    }

    @Override
    public int getItemViewType(final Object item) {
        // One row type for all job properties.
        return 0;
    }

    /** The row type under the name that the paged binder asks for it. */
    @Override
    public int getItemPosition(final Object item) {
        return getItemViewType(item);
    }

    @Override
    public DiffUtil.ItemCallback<JobProperty> getDiffCallback() {
        return this.diffCallback;
    }
}
