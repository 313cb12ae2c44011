package app.jobflow.docket;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import e.c0.u;
import e.s.b0;

import i.m_2;
import i.p.d;

import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;
import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;

/**
 * Docket screen state; saveDocket is a suspending call taking a continuation.
 */
public interface DocketViewModel extends Presenter<DocketView> {
    Object saveDocket(d<? super m_2> continuation);
    void clearForm();
    UUID getDocketId();

    LiveData<InflatedUser> getUser();
    LiveData<b0<TimeSheetEntry>> getTimeSheetEntries();
    LiveData<List<u>> getWorkItems();

    /**
     * Count exposed as observable data for the screen.
     */
    LiveData<Integer> getCount();
    void setRole(Role role);
    void setLoading(boolean enabled);
    void setSubmitEnabled(boolean enabled);
}
