/*
 * Bound function object that takes a PagedList and submits it to the TaskLocationAdapter given at
 * construction; BrimeDorFragment installs it as the AddressAdapter's dataCallback.
 */
package app.brimedor.list;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

    public final class LocationSubmitter extends FunctionReferenceImpl implements Function1 {

        public LocationSubmitter(TaskLocationAdapter adapter) {
            super(1, adapter, TaskLocationAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
        }

         @Override
        public Object invoke(Object o) {
             PagedList pagedList = (PagedList) o;
             ((TaskLocationAdapter) this.receiver).submitList(pagedList);
             return Unit.INSTANCE;
        }
    }
