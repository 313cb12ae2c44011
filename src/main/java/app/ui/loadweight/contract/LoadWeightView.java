/*
 * Marker view contract for the load weight screen, adding nothing to ViewContract.
 */
package app.ui.loadweight.contract;

import app.ui.base.ViewContract;

public interface LoadWeightView extends ViewContract {
}
