/*
 * Marker view contract for the task screen, adding nothing to ViewContract.
 */
package app.ui.task.contract;

import app.ui.base.ViewContract;

public interface TaskView extends ViewContract {
}
