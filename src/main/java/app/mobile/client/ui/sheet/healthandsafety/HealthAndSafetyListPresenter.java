package app.mobile.client.ui.sheet.healthandsafety;

import app.ui.base.BindableHolder;
import app.ui.sheet.healthandsafety.HealthAndSafetyPresenter;
import app.ui.sheet.healthandsafety.HealthAndSafetyView;

import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

/**
 * The health and safety list's presenter as its rows and adapter reach it: the sheet's presenter,
 * binding a row under the name bind.
 */
public interface HealthAndSafetyListPresenter extends HealthAndSafetyPresenter {
    void bind(Object item, BindableHolder holder, int position);

    @Override
    default void bindItem(HealthAndSafety item, HealthAndSafetyView holder, int position) {
        // The typed call forwards to the untyped bind, so implementers write only bind.
        bind(item, holder, position);
    }
}
