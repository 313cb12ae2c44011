/*
 * Navigation contract for the task products screen that adds nothing beyond ViewContract.
 */
package app.task.products;

import app.ui.base.ViewContract;

public interface TaskProductsNavigator extends ViewContract {
}
