/*
 * Screen a spray task presenter drives: empty, loading and content states.
 */
package app.spray.contract2;

import app.ui.base.ViewContract;

public interface SprayTaskView extends ViewContract {
    void showEmpty();

    void showLoading();

    void showContent();
}
