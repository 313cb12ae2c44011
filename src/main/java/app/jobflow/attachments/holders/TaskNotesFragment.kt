/*
 * Runs a task's notes screen, which shows task and job note text, an activity log, site notes and
 * two attachment lists, and lets the user add a file from the camera or a picker and open stored
 * files. initialize builds one view model and four presenter–adapter pairs whose onAdded,
 * onRemoved and onChange callbacks toggle section visibility and push lists into the adapters.
 * setupViews then attaches those lateinit adapters to the views, so initialize must have run
 * first. onResume attaches the view model and binds each presenter to its live data, and onPause
 * detaches it. New content flows from onActivityResult through getLocalFile into a bottom sheet,
 * and opening a file goes from onFileItemClicked to showFile; both paths share pendingFileUri and
 * filePath.
 */
package app.jobflow.attachments.holders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.base.ui.BaseTaskFragment
import app.core.callbacks.SyncScheduler
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.job.view.ActivityLogAdapter
import app.job.view.FileDescriptorAdapter
import app.job.view.JobNotesPresenter
import app.job.view.SiteNotesPresenter
import app.job.view.TaskDetailViewModel
import app.job.view.BaseNotesPresenter
import app.job.view.copyToLocalFile
import app.job.view.resolveFileUri
import app.jobflow.attachments.ActivityLogListPresenter
import app.jobflow.attachments.AttachmentsEvents
import app.jobflow.attachments.AttachmentsViewModel
import app.jobflow.attachments.FileListPresenter
import app.jobflow.attachments.SiteNotesListPresenter
import app.jobflow.docket.network.NetworkLiveData
import app.ui.sheet.FileDataBottomSheet
import kotlinx.android.synthetic.main.fragment_notes.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor
import nz.tordemex.jobflow.data.job.model.FileDescriptor
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * When activityNotesMode is true, the view model is a JobNotesPresenter keyed by jobId, and
 * onResume skips the task and job note observer.
 */
class TaskNotesFragment(private val activityNotesMode: Boolean = false) : BaseTaskFragment(), AttachmentsEvents, AttachmentsPresenter,
    AppCoroutineScope {
    /**
     * Every launch in this fragment runs in the context returned by
     * AppCoroutineScope.ViewUtils.defaultCoroutineContext(), which this getter reads on each
     * access.
     */
    override val coroutineContext: CoroutineContext
        get() = AppCoroutineScope.ViewUtils.defaultCoroutineContext()

    /** The pager's form of the default constructor: bit 0 of the mask leaves the mode at its default. */
    constructor(activityNotesMode: Boolean, defaults: Int) : this(activityNotesMode && defaults and 1 == 0)

    override fun getLayoutResId(): Int = R.string.notes

    /**
     * Stays null in activityNotesMode when jobId is null. Every use is null-safe, so in that case
     * nothing is bound and the flag writes are skipped.
     */
    protected var viewModel: AttachmentsViewModel? = null

    /**
     * Created in initialize and bound to the view model's live data on each onResume.
     */
    private var activityNotesController: ActivityLogListPresenter? = null
    private var siteNotesController: SiteNotesListPresenter? = null
    private var filesController: FileListPresenter<JobFileDescriptor>? = null
    private var addressFilesController: FileListPresenter<AddressFileDescriptor>? = null

    /**
     * Filled in setupViews from the inflated layout; the presenter callbacks reach the views only
     * through these nullable references.
     */
    private var activityNotesRecyclerView: RecyclerView? = null
    private var siteNotesRecyclerView: RecyclerView? = null
    private var filesRecyclerView: RecyclerView? = null
    private var addressFilesRecyclerView: RecyclerView? = null
    /**
     * Assigned in initialize, which setupViews and every onChange callback rely on.
     */
    private lateinit var activityActivityNotesRecyclerViewAdapter: ActivityNotesAdapter
    private lateinit var siteActivityNotesRecyclerViewAdapter: SiteNotesAdapter
    private lateinit var filesAdapter: JobFilesAdapter
    private lateinit var addressFilesAdapter: AddressFilesAdapter
    private var noNotesView: View? = null
    private var noFilesView: View? = null
    private var noAddressFilesView: View? = null
    private var jobNoteTitleView: TextView? = null
    private var jobNoteContentView: TextView? = null
    private var taskNoteTitleView: TextView? = null
    private var taskNoteContentView: TextView? = null
    private var activityNoteTitleView: TextView? = null
    private var siteNoteTitleView: TextView? = null
    private var showActivityLogButton: ImageButton? = null
    private var addAttachmentButton: Button? = null

    /**
     * The content URI most recently handed out, either as the camera output target or for viewing
     * a file. showFile and onDestroy revoke its read grant.
     */
    private var pendingFileUri: Uri? = null
    /**
     * Absolute path of the empty .jpg prepared for a camera capture. It is saved in instance state
     * and cleared when the file sheet is dismissed.
     */
    private var filePath: String? = null

    override fun initialize() {
        val db = JobFlowDatabase.get(requireContext())
        val syncScheduler = SyncScheduler(WorkManager.getInstance(requireContext()))
        // The mode picks the view model type. JobNotesPresenter needs a job id as Int, and
        // TaskDetailViewModel is keyed by taskUuid.
        if (activityNotesMode) {
            viewModel = jobId?.toInt()?.let {
                JobNotesPresenter(
                    db.coordinateDao(),
                    db.alarmDao(),
                    db.reportDao(),
                    syncScheduler,
                    it,
                )
            }
        } else {
            viewModel = TaskDetailViewModel(
                db.configDao(),
                db.alarmDao(),
                db.reportDao(),
                db.routeDao(),
                db.syncDao(),
                db.coordinateDao(),
                syncScheduler,
                taskUuid,
            )
        }
        val activityController = ActivityLogAdapter(this)
        activityActivityNotesRecyclerViewAdapter = ActivityNotesAdapter(controller = activityController)

        // Removing activity log entries hides the whole section through setFilesVisible(false). An
        // addition goes through showActivityLogNotes, which shows the views only while saving with
        // attachments allowed.
        activityController.onRemoved = {
            setFilesVisible(isVisible = false)
        }

        activityController.onAdded = {
            showActivityLogNotes()
        }

        activityController.onChange = {
            activityActivityNotesRecyclerViewAdapter.submitList(it)
        }
        activityNotesController = activityController

        val siteController = SiteNotesPresenter(this)
        siteActivityNotesRecyclerViewAdapter = SiteNotesAdapter(controller = siteController)
        // The view model's siteNotesEnabled flag is kept in step with the site section's
        // visibility. updateNoNotesView runs on both edges.
        siteController.onRemoved = {
            viewModel?.siteNotesEnabled = false
            updateNoNotesView()
            siteNoteTitleView?.visibility = View.GONE
            siteNotesRecyclerView?.visibility = View.GONE
        }

        siteController.onAdded = {
            viewModel?.siteNotesEnabled = true
            updateNoNotesView()
            siteNoteTitleView?.visibility = View.VISIBLE
            siteNotesRecyclerView?.visibility = View.VISIBLE
        }
        siteController.onChange = {
            siteActivityNotesRecyclerViewAdapter.submitList(it)
        }
        siteNotesController = siteController

        // The job file diff callback is cast to the element type the generic presenter needs,
        // whereas the address list's callback is passed as it is.
        val jobFilesController =
            FileDescriptorAdapter<JobFileDescriptor>(this, @Suppress("UNCHECKED_CAST") (JobFileDescriptor.DiffCallback.INSTANCE as DiffUtil.ItemCallback<JobFileDescriptor>))
        filesAdapter = JobFilesAdapter(jobFilesController)
        // Each file list swaps between its RecyclerView and its empty placeholder, so exactly one
        // of the two is visible after any add or remove.
        jobFilesController.onRemoved = {
            filesRecyclerView?.visibility = View.GONE
            noFilesView?.visibility = View.VISIBLE
        }
        jobFilesController.onAdded = {
            filesRecyclerView?.visibility = View.VISIBLE
            noFilesView?.visibility = View.GONE
        }
        jobFilesController.onChange = {
            filesAdapter.submitList(it)
        }
        // Clicks on both file lists go to onFileItemClicked, which accepts any FileDescriptor.
        jobFilesController.onItemClick = {
            onFileItemClicked(it)
        }
        filesController = jobFilesController

        val addressController =
            FileDescriptorAdapter<AddressFileDescriptor>(this, AddressFileDescriptor.DiffCallback.INSTANCE)
        addressFilesAdapter = AddressFilesAdapter(addressController)
        addressController.onRemoved = {
            addressFilesRecyclerView?.visibility = View.GONE
            noAddressFilesView?.visibility = View.VISIBLE
        }
        addressController.onAdded = {
            Log.d("notes", "show address files")
            addressFilesRecyclerView?.visibility = View.VISIBLE
            noAddressFilesView?.visibility = View.GONE
        }
        addressController.onChange = {
            addressFilesAdapter.submitList(it)
        }
        addressController.onItemClick = {
            onFileItemClicked(it)
        }
        addressFilesController = addressController
    }

    /** Copies the picked content into the cache directory and offers it for upload. */
    fun getLocalFile(uri: Uri?) {
        val context = this.context
        val contentResolver = context?.contentResolver
        // If the fragment is detached or no URI arrived, control falls through to the error
        // message and analytics event below.
        if (uri != null && context != null && contentResolver != null) {
            val file = File(uri.path ?: "")
            // The display name comes from DocumentFile first. For a file URI whose path ends in
            // files/123.jpg, the fallback is 123.jpg.
            val fileName = DocumentFile.fromSingleUri(context, uri)?.name ?: file.name
            launch {
                // Copying happens only when a view model exists; otherwise localPath is null and
                // the coroutine ends without showing a sheet.
                val localPath = viewModel?.let { vm ->
                    val stream = contentResolver.openInputStream(uri)!!
                    // This is the same cache subdirectory the camera button writes into.
                    val dir = File("${context.externalCacheDir?.absolutePath}/files")
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw IOException("Cache directory can't be created")
                    }
                    vm.copyToLocalFile(stream, fileName ?: "", dir)
                }
                // A null or empty result from copyToLocalFile means nothing usable was copied, so
                // no sheet is offered.
                if (localPath.isNullOrEmpty()) return@launch
                withContext(Dispatchers.Main) {
                    showFileDataSheet(localPath)
                }
            }
            // Returns so that the error reporting below runs only for the unusable-input case.
            return
        }
        val err = getString(R.string.error_cannot_access_supplied_file)
        showMessage(err)
        Analytics.trackEvent(AnalyticsEvent.ACCESS_FILES, err, ResultStatus.ERROR)
    }

    /**
     * The sheet is titled with the file's name, and its actions receive the copied path and this
     * fragment. The tag identifies the sheet in childFragmentManager.
     */
    private fun showFileDataSheet(filePath: String) {
        val name = File(filePath).name
        val sheet = FileDataBottomSheet.newInstance(
            name,
            DeleteNoteAction(this, filePath),
            CancelSheetAction(this),
        )
        showBottomSheet(sheet, childFragmentManager, "BottomSheetFileData")
    }

    /**
     * Uploads only when the view model is a BaseNotesPresenter; for any other type this call does
     * nothing.
     */
    override suspend fun uploadFile(filePath: String, nameAndComment: String?) {
        (viewModel as? BaseNotesPresenter)?.uploadFile(filePath, nameAndComment)
    }

    override fun onSheetDismissed() {
        // Clearing the path makes a later onActivityResult skip the camera-file branch and read
        // the returned intent instead.
        this.filePath = null
    }

    /**
     * There are three cases: an existing local copy is shown directly, a descriptor without fileId
     * or fileName reports an error, and otherwise the file is fetched on demand.
     */
    fun onFileItemClicked(fileDescriptor: FileDescriptor) {
        val path = fileDescriptor.localFilePath
        val f = path?.let { File(it) }
        if (f != null && f.exists()) {
            launch {
                showFile(fileDescriptor, f)
            }
        } else if (fileDescriptor.fileId == null || fileDescriptor.fileName == null) {
            val err = getString(R.string.error_cannot_get_file_details)
            showMessage(err)
            Analytics.trackEvent(AnalyticsEvent.ACCESS_FILES, "Cannot parse fileId", ResultStatus.ERROR)
        } else {
            launch {
                Log.d("TaskNotesFragment", "Attempting on demand fetch of file")
                val f = viewModel?.resolveFileUri(requireContext(), fileDescriptor)
                // A null result from resolveFileUri is reported as the file not being available
                // offline.
                if (f == null) {
                    showMessage(getString(R.string.file_not_available_offline))
                } else {
                    showFile(fileDescriptor, File(f))
                }
            }
        }
    }

    /**
     * Called from coroutines. It revokes the previous grant so that only the newest URI stays
     * readable by other apps, then switches to the main thread to start the chooser.
     */
    suspend fun showFile(fileDescriptor: FileDescriptor, f: File) {
        pendingFileUri?.let {
            requireContext().revokeUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        withContext(Dispatchers.Main) {
            val intent = Intent(Intent.ACTION_VIEW)
            // FileProvider only maps files under paths configured for this authority, so the file
            // must live in such a directory.
            pendingFileUri = FileProvider.getUriForFile(
                requireContext(),
                "nz.tordemex.JobFlow.fileprovider",
                f
            )
            intent.setDataAndType(
                pendingFileUri,
                fileDescriptor.contentType
            )
            // This flag lets whichever viewer the user picks read the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(
                Intent.createChooser(
                    intent,
                    "View attachment"
                )
            )
        }
    }

    fun updateNoNotesView() {
        // Visibility depends only on isEditable; the enabled flags set by the other sections do
        // not affect it.
        noNotesView?.visibility = if (viewModel?.isEditable == true) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingFileUri?.let {
            // Withdraws the last read grant handed out by showFile or the camera button.
            requireContext().revokeUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the attach in onResume, so the view model holds this fragment only while it
        // is resumed.
        viewModel?.detach()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.attach(this)
        if (!activityNotesMode) {
            viewModel?.inflatedTask?.observe(this@TaskNotesFragment, Observer<InflatedTask?> {
                // The task note section is shown only for non-empty notes, and taskEnabled mirrors
                // that visibility.
                if (it != null && !it.task.notes.isNullOrEmpty()) {
                    viewModel?.taskEnabled = true
                    taskNoteTitleView?.visibility = View.VISIBLE
                    taskNoteContentView?.visibility = View.VISIBLE
                    taskNoteContentView?.text = it.task.notes ?: ""
                } else {
                    viewModel?.taskEnabled = false
                    taskNoteTitleView?.visibility = View.GONE
                    taskNoteContentView?.visibility = View.GONE
                }
                // Only the first job's notes are shown. A null task makes the chain null, which
                // counts as empty and hides the section.
                if (!it?.jobs?.firstOrNull()?.notes.isNullOrEmpty()) {
                    viewModel?.jobNotesEnabled = true
                    jobNoteTitleView?.visibility = View.VISIBLE
                    jobNoteContentView?.visibility = View.VISIBLE
                    jobNoteContentView?.text = it?.jobs?.firstOrNull()?.notes ?: ""
                } else {
                    viewModel?.jobNotesEnabled = false
                    jobNoteTitleView?.visibility = View.GONE
                    jobNoteContentView?.visibility = View.GONE
                }
            })
        }

        // Each presenter observes its list from the view model; its onChange callback then feeds
        // the matching adapter.
        viewModel?.let { vm ->
            activityNotesController?.bind(vm.activityLogs)
            siteNotesController?.bind(vm.siteNotes)
            filesController?.bind(vm.jobFiles)
            addressFilesController?.bind(vm.addressFiles)
        }

        val connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Passes the connectivity state as live data, together with this fragment, to the view
        // model's attachment observation.
        viewModel?.observeAttachments(this@TaskNotesFragment, NetworkLiveData(connectivityManager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.attach(this)
        // Restores the pending capture path so that a camera result delivered to a recreated
        // fragment still finds its file.
        filePath = savedInstanceState?.getString("filePath")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_notes, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the capture path under the key that onCreate reads back.
        outState.putString("filePath", filePath)
    }

    override fun setupViews() {
        // Each list gets its adapter from initialize and a divider drawable.
        activityNotesRecyclerView = recyclerViewActivityNotes
        activityNotesRecyclerView?.adapter = activityActivityNotesRecyclerViewAdapter
        activityNotesRecyclerView?.addDivider(R.drawable.list_divider)

        siteNotesRecyclerView = recyclerViewSiteNotes
        siteNotesRecyclerView?.adapter = siteActivityNotesRecyclerViewAdapter
        siteNotesRecyclerView?.addDivider(R.drawable.list_divider)

        filesRecyclerView = recyclerViewFiles
        filesRecyclerView?.adapter = filesAdapter
        filesRecyclerView?.addDivider(R.drawable.list_divider)

        addressFilesRecyclerView = recyclerViewAddressFiles
        addressFilesRecyclerView?.adapter = addressFilesAdapter
        addressFilesRecyclerView?.addDivider(R.drawable.list_divider)

        jobNoteTitleView = textViewJobNoteTitle
        jobNoteContentView = textViewJobNoteContent

        val noteTitle = textViewNoteTitle
        taskNoteTitleView = textViewTaskNoteTitle
        taskNoteContentView = textViewTaskNoteContent

        siteNoteTitleView = textViewSiteNoteTitle
        activityNoteTitleView = textViewActivityNoteTitle
        val filesTitle = textViewFilesTitle

        addAttachmentButton = buttonAddAttachment
        // Prepares a camera target and offers it next to a picker for any MIME type. The camera
        // intent writes into a new empty file named from currentTimeMillis, for example 123.jpg,
        // and request code 0 is matched in onActivityResult.
        addAttachmentButton?.setOnClickListener {
            val dir = File("${requireContext().externalCacheDir?.absolutePath}/files")
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw IOException("Cache directory can't be created")
                }
            }
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            // The file exists but stays empty until the camera writes to it. onActivityResult uses
            // its length to tell a capture apart from a picked item.
            file.createNewFile()
            filePath = file.absolutePath
            pendingFileUri = FileProvider.getUriForFile(
                requireContext(),
                "nz.tordemex.JobFlow.fileprovider", file
            )
            val gallery = Intent(Intent.ACTION_GET_CONTENT)
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            camera.putExtra(MediaStore.EXTRA_OUTPUT, pendingFileUri)
            gallery.type = "*/*"
            val chooserIntent = Intent.createChooser(gallery, getString(R.string.select_one))
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf(camera)
            )
            startActivityForResult(chooserIntent, 0)
        }

        showActivityLogButton = buttonShowActivityLog
        showActivityLogButton?.setOnClickListener {
            // Toggles the activity log section and swaps the arrow icon
            viewModel?.filesEnabled = !(viewModel?.isSaving ?: true)
            // Example: with isSaving false and attachments allowed, the else branch calls
            // setFilesVisible(true), which hides only the list and leaves the title and toggle
            // button showing.
            if (viewModel?.isSaving == true && viewModel?.isAttachmentsAllowed == true) {
                showActivityLogNotes()
                showActivityLogButton?.setImageResource(R.drawable.ic_up_arrow)
            } else {
                setFilesVisible(viewModel?.isAttachmentsAllowed == true)
                showActivityLogButton?.setImageResource(R.drawable.ic_down_arrow)
            }
        }

        noNotesView = viewNoNotes
        noFilesView = viewNoFiles
        noAddressFilesView = viewNoAddressFiles
    }

    /**
     * False also hides the title and toggle button and clears activityLogEnabled. Either way the
     * list itself is hidden.
     */
    fun setFilesVisible(isVisible: Boolean) {
        if (!isVisible) {
            viewModel?.activityLogEnabled = false
            activityNoteTitleView?.visibility = View.GONE
            showActivityLogButton?.visibility = View.GONE
        }
        activityNotesRecyclerView?.visibility = View.GONE
        updateNoNotesView()
    }

    fun showActivityLogNotes() {
        // The flag is set even when the views stay hidden, because they appear only while saving
        // with attachments allowed.
        viewModel?.activityLogEnabled = true
        if (viewModel?.isSaving == true) {
            if (viewModel?.isAttachmentsAllowed == true) {
                activityNoteTitleView?.visibility = View.VISIBLE
                activityNotesRecyclerView?.visibility = View.VISIBLE
                showActivityLogButton?.visibility = View.VISIBLE
            }
        }
        updateNoNotesView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores cancelled results and any request other than the chooser's code 0.
        if (resultCode != Activity.RESULT_OK || requestCode != 0) return
        if (filePath != null) {
            val file = File(filePath ?: "")
            // A non-empty capture file means the camera wrote the image. A file URI to it then
            // goes through the same copy-and-sheet path as picked content.
            if (file.exists() && file.length() > 0L) {
                getLocalFile(Uri.fromFile(file))
                return
            }
        }

        // Elvis binds tighter than >, so a missing clipData counts as 0 items. With three selected
        // items only the first URI is used, and with none the single data URI is used. A null
        // result makes getLocalFile report the error.
        val uri = when {
            data?.clipData?.itemCount ?: 0 > 0 -> {
                data?.clipData?.getItemAt(0)?.uri
            }

            data?.data != null -> {
                data.data
            }

            else -> {
                null
            }
        }
        getLocalFile(uri)
    }
}
