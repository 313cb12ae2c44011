/*
 * Presenter contract for health and safety notices that adds watching a LiveData list of notices
 * for display.
 */
package app.ui.sheet.healthandsafety;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

public interface HealthAndSafetyPresenter extends PagedCallback<HealthAndSafety, HealthAndSafetyView> {

    void observeNotices(LiveData<List<HealthAndSafety>> items);

}
