package app.spray.contract2;

import app.ui.base.BindableHolder;

/**
 * Row view used by product, resource and job property lists.
 */
public interface ProductItemView extends BindableHolder {
    void showTitle(String name);

    void showSubtitle(String subtitle);

    default void showMessage(int resId, Object... args) { showFormattedSubtitle(resId, args); }

    /** Shows a formatted string resource as the subtitle; the row holders write showMessage under this name. */
    void showFormattedSubtitle(int resId, Object... args);
}
