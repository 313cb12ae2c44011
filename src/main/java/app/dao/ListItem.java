package app.dao;

/**
 * Row model for a list; the string fields default to empty, never null.
 */
public final class ListItem {
    public String name = "";
    public String code = "";
    public String unit = "";
    public long id;
    public Double amount;

    /**
     * Callback for list diffing: items with the same id are the same item, and only a change in
     * amount counts as a content change.
     */
    public static final class ItemDiffCallback extends e.t.b.q.e_2 {
        public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

        @Override
        public boolean a(Object oldItem, Object newItem) {
            ListItem oldListItem = (ListItem) oldItem;
            ListItem newListItem = (ListItem) newItem;
            i.s.c.k_2.f(oldListItem, "oldItem");
            i.s.c.k_2.f(newListItem, "newItem");
            // Compares amount so that null equals null; name, code and unit changes are not
            // detected here.
            return oldListItem.id == newListItem.id && i.s.c.k_2.a(oldListItem.amount, newListItem.amount);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            ListItem oldListItem = (ListItem) oldItem;
            ListItem newListItem = (ListItem) newItem;
            i.s.c.k_2.f(oldListItem, "oldItem");
            i.s.c.k_2.f(newListItem, "newItem");
            return oldListItem.id == newListItem.id;
        }
    }
}
