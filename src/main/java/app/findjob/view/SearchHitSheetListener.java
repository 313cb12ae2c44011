/*
 * The sheet is dismissed first in every case. Only a non-null hit with a non-null id goes on to
 * the duplicate check against the fragment's current assignments list. The coroutine is launched
 * in the fragment's scope with the task id parsed from its navigation arguments. As a Parcelable
 * it writes no data, so the fragment reference is never carried through a parcel.
 */
package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.search.BottomSheetSelectResource;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract;
import nz.tordemex.jobflow.network.search.models.ResourceSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.ui.findjob.view.JobTaskDetailsFragment;

/**
 * Handles the result of the resource selection sheet shown from {@link JobTaskDetailsFragment}:
 * dismisses the sheet and, when a resource was picked that is not yet among the task's
 * assignments, launches {@link ResourceSelectedCoroutine} for it.
 */
public final class SearchHitSheetListener implements SheetBinder<BottomSheetSelectResource, SearchHitContract<ResourceSearchResult>> {

    public final JobTaskDetailsFragment fragment;

    public SearchHitSheetListener(
            JobTaskDetailsFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void bind(BottomSheetSelectResource dialog, SearchHitContract<ResourceSearchResult> arg) {
        BottomSheetDialogFragment sheet = (BottomSheetSelectResource) dialog;
        SearchHitContract hit = (SearchHitContract) arg;
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        sheet.dismiss();
        if (hit != null) {
            JobTaskDetailsFragment taskFragment = this.fragment;
            Objects.requireNonNull(taskFragment);
            Intrinsics.checkNotNullParameter(hit, "resource");
            // The task id is stored as a string in the navigation arguments and parsed here; a
            // non-numeric value throws NumberFormatException.
            long taskId = Long.parseLong(taskFragment.getArgs().getTaskId());

            Long hitId = hit.getId();
            if (hitId != null) {
                List<TaskAssignmentContract> assignments = taskFragment.assignments;
                boolean alreadyAssigned = false;
                // Linear scan by resource id: picking resource 42 when an assignment already has
                // resource id 42 launches nothing.
                for (TaskAssignmentContract assignment : assignments) {
                    Long id = hit.getId();
                    if (id != null && assignment.getResourceId() == id.longValue()) {
                        alreadyAssigned = true;
                        break;
                    }
                }
                if (!alreadyAssigned) {
                    // The fragment serves as the CoroutineScope, the empty context adds nothing to
                    // the scope's own context, and DEFAULT start schedules the work immediately.
                    kotlinx.coroutines.BuildersKt.launch(taskFragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ResourceSelectedCoroutine(taskFragment, taskId, hitId, null));
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, in line with describeContents returning 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
