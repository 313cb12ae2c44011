/*
 * Base view contract: setup hooks, string lookup, hiding progress and showing messages.
 */
package app.ui.base;

public interface ViewContract {

    void initialize();
    void setupViews();
    String loadString(int resId);

    void hideProgress();
    void showMessage(String message);
}
