/*
 * Base for task fragments that read the task's "taskUuid" and "jobId" from the fragment's
 * arguments bundle, which TaskPagerAdapter fills when it creates each page.
 */
package app.base.ui;

import android.os.Bundle;

import app.ui.base.BaseFragment;

import java.util.UUID;

public abstract class BaseTaskFragment extends BaseFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onReady();
    }

    /**
     * Returns null when there is no bundle, but an empty string when the bundle lacks "jobId".
     */
    public final String getJobId() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("jobId", "") : null;
    }

    /**
     * Throws IllegalArgumentException when the bundle or key is absent. UUID.fromString throws the
     * same exception for a malformed string.
     */
    public final UUID getTaskUuid() {
        Bundle bundle = getArguments();
        String uuidString;
        if (bundle != null && (uuidString = bundle.getString("taskUuid", null)) != null) {
            UUID value = UUID.fromString(uuidString);
            if (value != null) {
                return value;
            }
        }
        throw new IllegalArgumentException("Missing task uuid");
    }

    @Override
    public void onReady() {
    }

}
