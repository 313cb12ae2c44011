/*
 * Holds one site's id, title and address as an immutable value, with equals, hashCode and toString
 * built from all three. A nested DiffUtil callback lets paged list adapters compare rows. Two rows
 * count as the same item when their ids match, and as the same content when their titles match, so
 * an address change alone does not rebind a row.
 */
package app.site.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SiteSummary {

    public static final class SiteSummaryDiffCallback extends DiffUtil.ItemCallback {

        /**
         * The callback keeps no state, so every adapter can share this one instance.
         */
        public static final SiteSummaryDiffCallback INSTANCE = new SiteSummaryDiffCallback();

        @Override
        public boolean areContentsTheSame(Object o, Object o1) {
            SiteSummary oldItem = (SiteSummary) o;
            SiteSummary newItem = (SiteSummary) o1;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.title, newItem.title);
        }

        @Override
        public boolean areItemsTheSame(Object o, Object o1) {
            SiteSummary oldItem = (SiteSummary) o;
            SiteSummary newItem = (SiteSummary) o1;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone: if a row with id 7 gets a new title, it is updated in
            // place rather than removed and reinserted.
            return oldItem.id == newItem.id;
        }

        public SiteSummaryDiffCallback() {
            super();
        }
    }

    public final long id;
    public final String title;
    public final String address;

    public SiteSummary(long id, String title, String address) {
        // Title and address must be non-null; a null one makes the constructor throw before any
        // field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(address, "address");
        this.id = id;
        this.title = title;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SiteSummary) {
                SiteSummary other = (SiteSummary) o;
                if (this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.address, other.address)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes id, title and address the same way equals compares them, so equal summaries hash
        // equally. The null branches can't be taken, because the constructor rejects nulls.
        int result = Long.hashCode(id);
        String titleValue = this.title;
        result = 31 * result + (titleValue != null ? titleValue.hashCode() : 0);
        String addressValue = this.address;
        result = 31 * result + (addressValue != null ? addressValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SiteSummary(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", address=");
        return sb.append(address).append(")").toString();
    }
}
