/*
 * Saves a docket from the fragment's form. It builds a DocketRequest from the model, stores a
 * local Task filled from the chosen template, queues the request for sync through WorkManager, and
 * links the task to an address when one was picked. It then clears the form and navigates to the
 * new task on the main thread. One random taskUuid ties together the request, the Task row, the
 * address join and the navigation argument. The fragment launches it as a coroutine block; the
 * constructor that takes a Continuation matches that launch.
 */
package app.tortenex.flow

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import app.cache.sync.SyncEntityType
import app.common.DateUtils
import app.common.formatDate
import app.core.callbacks.SyncScheduler
import app.dao.getTemplateById
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin
import nz.tordemex.jobflow.network.tasktemplates.models.DocketRequest
import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.UUID

class OnSaveClickedCoroutine(
    private val fragment: TorteNexFragment,

) : suspend CoroutineScope.() -> Unit {
    /**
     * The save as TorteNexFragment launches it; completion is the launch block's, which the
     * fragment passes as null.
     */
    constructor(fragment: TorteNexFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(coroutineScope: CoroutineScope){

        val context = fragment.requireContext()
        // The save goes on whether or not the permission is granted; this only asks the user for
        // it.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                fragment.targetRequestCode
            )
        }
        val db = JobFlowDatabase.instance[context]

        val model = TorteNexFragment.getModel(fragment)

        // With no template the id is 0. With no form resources the resource list is empty.
        // mapNotNull drops a missing resource, so with only model.resource set the list holds one
        // id.
        val request = DocketRequest(
            taskTemplateId = model.taskTemplate?.id?.toLong() ?: 0,
            addressId = model.selectedItem?.id ?: null,
            workingHours = model.query,
            endTime = DateUtils.instance.formatDate(ZonedDateTime.now(ZoneId.systemDefault())),
            completedAt = null,
            taskUuid = UUID.randomUUID(),
            resourceIds = listOf(
                model.jobResource,
                model.resource
            ).mapNotNull { it?.id?.toLong() }
        )
        // The template is looked up by the request's id, turned into a string. For id 0 or an
        // unknown id it gives null, and the Task falls back below.
        val template = db.noteDao().getTemplateById(request.taskTemplateId.toString())
        val task = Task().apply {
            uuid = request.taskUuid
            // With no template the name is "Unknown" and unit and cardType stay null.
            name = template?.name ?: "Unknown"
            plannedStart = Instant.now()
            unit = template?.unit
            cardType = template?.cardType
        }
        db.syncDao().insert(task)
        // The request is queued under DocketRequestType with a scheduler bound to this context's
        // WorkManager.
        db.counterDao().addAction(
            SyncEntityType.DocketRequestType,
            request,
            SyncScheduler(WorkManager.getInstance(context))
        )

        // The address join is written only when the request carries an addressId.
        request.addressId?.let { addressId ->

            val inflatedAddress = db.profileDao().addressDao.getInflatedAddress(addressId.toString())

            // Not stored locally: fall back to the site picked in the form
            val address = inflatedAddress?.address ?: model.selectedItemState.value?.let {
                fragment.loadPlaceholderSite(db.profileDao(), it)
            }

            // When neither a stored nor a placeholder address is found, the task gets no address
            // join.
            address?.let { addr ->
                db.syncDao().taskDao.insertWithAddresses(listOf(TaskAddressJoin(request.taskUuid, addr.id)))
            }
        }

        // The form is cleared after the rows are written, so the next docket starts empty.
        model.apply {
            taskTemplate = null
            selectedItem = null
            selectedItemState.value = null
        }
        // View and navigation calls run on the main dispatcher, launched from the caller's scope.
        coroutineScope.launch(Dispatchers.Main) {
            fragment.saveDocketButton.isEnabled = true

            val args = bundleOf(
                "taskUuid" to request.taskUuid.toString(),
                "jobId" to ""
            )
           // The global task destination is opened first. Task actions then open on top of it with
           // the new task's uuid.
           fragment.findNavController().navigate(R.id.action_global_navigation_task)
            fragment.findNavController().navigate(R.id.nav_task_actions, args)
        }
    }

}
