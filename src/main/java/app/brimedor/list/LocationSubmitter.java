package app.brimedor.list;

import androidx.paging.PagedList;

import i.m_2;
import i.s.b.l_2;
import i.s.c.j_2;

    /**
     * Adapts the paged list callback to TaskLocationAdapter.submitList; the argument must be a
     * PagedList or the cast fails.
     */
    public final class LocationSubmitter extends j_2 implements l_2 {

        public LocationSubmitter(TaskLocationAdapter adapter) {
            super(1, adapter, TaskLocationAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
        }

         @Override
        public Object k(Object o) {
             PagedList pagedList = (PagedList) o;
             ((TaskLocationAdapter) this.g_3).submitList(pagedList);
             return m_2.a;
        }
    }
