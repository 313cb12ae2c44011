/*
 * A single shared, stateless one-argument function that maps a MenuItem to its integer item id,
 * returned boxed as an Object.
 */
package nz.tordemex.jobflow.ui.taskactions.view;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuItemIdMapper extends Lambda implements Function1 {
    public static final MenuItemIdMapper INSTANCE = new MenuItemIdMapper();

    public MenuItemIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a MenuItem fails this cast with ClassCastException.
        MenuItem it = (MenuItem) o;
        return it.getItemId();
    }
}
