package app.tasks.contract;

import app.ui.base.ViewContract;

/**
 * This interface marks the view part of the MVP pattern for the list of work queue tasks.
 *
 */
public interface TaskListView extends ViewContract {

}
