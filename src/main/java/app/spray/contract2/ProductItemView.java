package app.spray.contract2;

import app.ui.base.BindableHolder;

/**
 * Row view used by product, resource and job property lists.
 */
public interface ProductItemView extends BindableHolder {
    void showTitle(String name);

    void showSubtitle(String subtitle);

    void showMessage(int resId, Object... args);
}
