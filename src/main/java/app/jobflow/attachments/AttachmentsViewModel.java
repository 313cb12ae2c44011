/*
 * Contract for the attachments presenter: paged LiveData streams of activity logs, job files,
 * address files and site notes plus the current task, each section with an enabled flag, and
 * Kotlin suspend operations for saving an address, resolving a file's URI and copying a stream
 * into a file. Observation is started through observeAttachments, which takes a lifecycle owner
 * and a network source.
 */
package app.jobflow.attachments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import app.jobflow.docket.network.NetworkLiveData;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import kotlin.Unit;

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

public interface AttachmentsViewModel extends Presenter<AttachmentsEvents> {

    boolean isAttachmentsAllowed();

    boolean isSaving();

    LiveData<PagedList<InflatedActivityLog>> getActivityLogs();

    void setFilesEnabled(boolean enabled);

    boolean isEditable();

    void setAddressFilesEnabled(boolean enabled);

    LiveData<PagedList<JobFileDescriptor>> getJobFiles();

    void setSiteNotesEnabled(boolean enabled);

    LiveData<PagedList<JobSiteNotesView>> getSiteNotes();

    LiveData<InflatedTask> getInflatedTask();

    /**
     * Kotlin suspend signature seen from Java: the call returns its result or the
     * coroutine-suspended marker, and a suspended call completes through the continuation. Only
     * the first string may be null.
     */
    Object saveAddress(@Nullable String first, String second, String third, String fourth, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    void setActivityLogEnabled(boolean enabled);

    /**
     * Suspends the same way, completing with the resolved string.
     */
    Object resolveFileUri(@NotNull Context context, @NotNull FileDescriptor file, @NotNull kotlin.coroutines.Continuation<? super String> continuation);

    /**
     * Suspends the same way, completing with a string result.
     */
    Object saveStreamToFile(@NotNull InputStream input, @NonNull String fileName, @NonNull File directory, @NotNull kotlin.coroutines.Continuation<? super String> continuation);

    LiveData<PagedList<AddressFileDescriptor>> getAddressFiles();

    void setTaskEnabled(boolean enabled);

    void observeAttachments(@NotNull LifecycleOwner owner, @NotNull NetworkLiveData network);

    // The sections' flags as the notes tab reads and sets them.
    boolean getTaskEnabled();

    boolean getJobNotesEnabled();

    void setJobNotesEnabled(boolean enabled);

    boolean getSiteNotesEnabled();

    boolean getActivityLogEnabled();

    boolean getFilesEnabled();
}
