/*
 * Declares what the docket view model offers its view: saving a docket, clearing the form, the
 * docket id, and LiveData for the user, paged time sheet entries, work items and a count. Role,
 * loading and submit-enabled state are pushed in through setters.
 */
package app.jobflow.docket;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import androidx.work.WorkInfo;
import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;
import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;

public interface DocketViewModel extends Presenter<DocketView>, DocketSave {
    /**
     * Kotlin compiles a suspend function to this form: the caller passes its Continuation, and the
     * Object returned is either the result or the coroutine-suspended marker.
     */
    Object saveDocket(Continuation<? super Unit> continuation);
    void clearForm();
    UUID getDocketId();

    LiveData<InflatedUser> getUser();
    LiveData<PagedList<TimeSheetEntry>> getTimeSheetEntries();
    LiveData<List<WorkInfo>> getWorkItems();

    LiveData<Integer> getCount();

    /** The dashboard reads the count under this name. */
    default LiveData<Integer> getPendingCount() { return getCount(); }
    void setRole(Role role);
    void setLoading(boolean enabled);
    void setSubmitEnabled(boolean enabled);
}
