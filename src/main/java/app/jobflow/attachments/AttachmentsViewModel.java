package app.jobflow.attachments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import app.jobflow.docket.network.NetworkLiveData;

import e.p.l_2;
import e.s.b0;

import i.m_2;

import java.io.File;
import java.io.InputStream;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import nz.tordemex.jobflow.data.job.model.FileDescriptor;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attachments screen state: paged lists for activity logs, job files, address files and site
 * notes, each switched on by its set...Enabled call.
 */
public interface AttachmentsViewModel extends Presenter<AttachmentsEvents> {

    boolean isAttachmentsAllowed();

    boolean isSaving();

    LiveData<b0<InflatedActivityLog>> getActivityLogs();

    void setFilesEnabled(boolean enabled);

    boolean isEditable();

    void setAddressFilesEnabled(boolean enabled);

    LiveData<b0<JobFileDescriptor>> getJobFiles();

    void setSiteNotesEnabled(boolean enabled);

    LiveData<b0<JobSiteNotesView>> getSiteNotes();

    LiveData<InflatedTask> getInflatedTask();

    /**
     * Suspending call; it completes through the continuation once the address is saved.
     */
    Object saveAddress(@Nullable String first, String second, String third, String fourth, @NotNull i.p.d<? super m_2> continuation);

    void setActivityLogEnabled(boolean enabled);

    /**
     * Suspending call; the continuation receives the file's resolved location as a string.
     */
    Object resolveFileUri(@NotNull Context context, @NotNull FileDescriptor file, @NotNull i.p.d<? super String> continuation);

    /**
     * Suspending call that writes the stream into directory under fileName and returns a string
     * through the continuation.
     */
    Object saveStreamToFile(@NotNull InputStream input, @NonNull String fileName, @NonNull File directory, @NotNull i.p.d<? super String> continuation);

    LiveData<b0<AddressFileDescriptor>> getAddressFiles();

    void setTaskEnabled(boolean enabled);

    /**
     * Ties the lists to the owner's lifecycle and to network state.
     */
    void observeAttachments(@NotNull l_2 owner, @NotNull NetworkLiveData network);
}
