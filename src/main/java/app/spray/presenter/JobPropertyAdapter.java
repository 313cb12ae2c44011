package app.spray.presenter;

import e.p.l_2;
import e.t.b.q;

import i.s.c.k_2;

import app.base.mvp.BasePagedBinder;
import app.spray.contract2.JobPropertyPresenter;
import app.spray.contract2.ProductItemView;
import app.ui.base.BindableHolder;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobProperty;

/**
 * Shows each job property with a readable title built from its name, and its value as the
 * subtitle.
 */
public final class JobPropertyAdapter extends BasePagedBinder implements JobPropertyPresenter {
    public final q.e_2<JobProperty> diffCallback = JobProperty.DiffCallback.INSTANCE;

    public JobPropertyAdapter(l_2 lifecycleOwner) {
        super(lifecycleOwner);
        k_2.f(lifecycleOwner, "lifecycleOwner");
    }

    @Override
    public void bindItem(final Object item, final BindableHolder view, final int position) {
        final ProductItemView itemView = (ProductItemView) view;
        k_2.f(itemView, "view");
        final JobProperty it = (JobProperty) item;
        // Null items (for example unloaded paging placeholders) are left unbound.
        if (it != null) {

            final String name = it.getName();
            // Blank or null names leave the title unchanged, which can leave text from a reused
            // row.
            if (name == null || i.x.f_2.n(name)) {

            } else {
                String name2 = it.getName();
                k_2.d(name2);
                // Underscores become spaces and the text is lowercased, but capital positions are
                // taken from the original name below.
                String lowerCase = i.x.f_2.t(name2, "_", " ", false, 4).toLowerCase();
                k_2.e(lowerCase, "(this as java.lang.String).toLowerCase()");
                char[] charArray = lowerCase.toCharArray();
                k_2.e(charArray, "(this as java.lang.String).toCharArray()");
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
                // Insert a space before each of them, shifted by the spaces already inserted
                int offset = 0;
                int c = 0;
                for (Object item2 : list2) {
                    int next = c + 1;
                    if (c < 0) {
                        i.n.e_2.x();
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
                // The final string is passed through i.x.f_2.a before it is shown as the title.
                String string = i.x.f_2.a(new String(_charNames));
                itemView.showTitle(string);
            }
            final String value = it.getValue();
            if (value == null || i.x.f_2.n(value)) {

            } else {
                itemView.showSubtitle(String.valueOf(it.getValue()));
            }
        }
    }

    @Override
    public int getItemViewType(final Object item) {
        return 0;
    }

    @Override
    public q.e_2<JobProperty> getDiffCallback() {
        return this.diffCallback;
    }
}
