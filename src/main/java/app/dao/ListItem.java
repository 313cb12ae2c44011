/*
 * Holds one row of a list and tells DiffUtil how to compare rows: identity by id, and content by
 * id plus amount.
 */
package app.dao;

public final class ListItem {
    public String name = "";
    public String code = "";
    public String unit = "";
    public long id;
    /**
     * Nullable; two null amounts count as equal in areContentsTheSame.
     */
    public Double amount;

    public static final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            ListItem oldListItem = (ListItem) oldItem;
            ListItem newListItem = (ListItem) newItem;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldListItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newListItem, "newItem");
            // name, code and unit are not compared, so a change to only those fields is not
            // reported as a content change; amounts 2.0 and 2.0 match, while 2.0 and null do not.
            return oldListItem.id == newListItem.id && kotlin.jvm.internal.Intrinsics.areEqual(oldListItem.amount, newListItem.amount);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            ListItem oldListItem = (ListItem) oldItem;
            ListItem newListItem = (ListItem) newItem;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldListItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newListItem, "newItem");
            return oldListItem.id == newListItem.id;
        }
    }
}
