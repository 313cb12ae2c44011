/*
 * Four list adapters, each tying one row layout and holder to a controller, which goes both to
 * BaseListAdapter and into every holder it creates. Activity logs and site notes share the
 * NoteView row type but use different layouts and holders. The two file adapters use the same
 * layout and holder and differ only in the descriptor type their controller handles.
 */
package app.jobflow.attachments.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.jobflow.attachments.ActivityLogListPresenter
import app.jobflow.attachments.FileItemView
import app.jobflow.attachments.FileListPresenter
import app.jobflow.attachments.NoteView
import app.jobflow.attachments.SiteNotesListPresenter
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import nz.tordemex.jobflow.data.job.model.JobSiteNotesView

// The notes tab's lists: each row's holder binds through the list's controller.

class ActivityNotesAdapter(private val controller: ActivityLogListPresenter) :
    BaseListAdapter<InflatedActivityLog, NoteView>(controller) {
    /**
     * viewType is ignored, so every row gets the note layout; inflating with attachToRoot false
     * leaves the view parentless, as RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_note, parent, false), controller)
}

class SiteNotesAdapter(private val controller: SiteNotesListPresenter) :
    BaseListAdapter<JobSiteNotesView, NoteView>(controller) {
    /**
     * Site notes use their own layout and holder while sharing NoteView with the activity log.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SiteNoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_site_note, parent, false), controller)
}

class JobFilesAdapter(private val controller: FileListPresenter<JobFileDescriptor>) :
    BaseListAdapter<JobFileDescriptor, FileItemView>(controller) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_file, parent, false), controller)
}

/**
 * Same layout and holder as JobFilesAdapter; only the controller's descriptor type differs.
 */
class AddressFilesAdapter(private val controller: FileListPresenter<AddressFileDescriptor>) :
    BaseListAdapter<AddressFileDescriptor, FileItemView>(controller) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_file, parent, false), controller)
}
