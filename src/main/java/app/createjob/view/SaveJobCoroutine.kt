/*
 * Builds a job-creation request from the create-job view model, sends it to the job API and reacts
 * to the outcome. The view model's template, location, sites, date, notes, name, pay rate and unit
 * are packed into a JobRequest, and the awaited call is wrapped as Success or ErrorResult. After
 * the progress indicator is hidden, a returned response clears the view model back to defaults.
 * Then, on the main dispatcher, it refills the form and either opens the new job or shows an
 * error. A thrown exception only shows the error message.
 */
package app.createjob.view

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils
import app.core.units.MeasureUnit
import app.createjob.viewmodel.CreateJobViewModel
import app.data.repository.JobApi
import app.extensions.ErrorResult
import app.extensions.Result2
import app.extensions.Success
import app.network.core.ServiceFactory
import app.site.model.SiteKey
import app.site.model.SiteSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.job.models.JobRequest
import nz.tordemex.jobflow.network.job.models.NewJobModel
import nz.tordemex.jobflow.ui.createjob.view.CreateJobFragment
import retrofit2.Response
import org.threeten.bp.ZonedDateTime

class SaveJobCoroutine(private val fragment: CreateJobFragment) {
    /**
     * The scope is used only to launch the post-save UI work on the main dispatcher.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val model: CreateJobViewModel = CreateJobFragment.getModel(this@SaveJobCoroutine.fragment)
        val template = model.jobTemplate
        // Without a chosen template the request carries template id 0.
        val jobTemplateId: Long = if (template != null) template.id.toLong() else 0L
        val locationType: SiteKey? = model.locationType
        // Only a location chosen by id becomes a site entry; any other key, or null, gives an
        // empty list.
        val siteBodies: List<Long> = if (locationType is SiteKey.ById) {
            listOf(locationType.id)
        } else {
            emptyList()
        }
        val siteSummaries: List<SiteSummary> = model.locations
        // Collects the id of every selected site summary, in list order.
        val longList: MutableList<Long> = mutableListOf()
        val iterator: Iterator<SiteSummary> = siteSummaries.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val siteSummary: SiteSummary = iterator.next()
            longList.add(siteSummary.id)
        }
        val format: String = DateUtils.formatDate(model.timestamp)
        // A location given by name travels in the notes: a custom name Smith with notes "  gate  "
        // becomes "Customer: Smith\ngate" before ViewUtils.clean runs.
        val customerPrefix: String = if (locationType is SiteKey.ByName) "Customer: ${locationType.customName}\n" else ""
        val notes: String? = model.notes
        val trimmedNotes: String = notes?.trim() ?: ""
        val cleanedNotes: String = ViewUtils.clean(customerPrefix + trimmedNotes)
        val newJob: JobRequest = JobRequest(jobTemplateId, siteBodies, longList, format, cleanedNotes, model.jobName, model.payRate, model.viewState)


        val context = this@SaveJobCoroutine.fragment.requireContext()
        val newJobRequest = ServiceFactory.configForService(
                JobApi::class.java,
                JobFlowDatabase.get(context).getCoordinateDao(),
                false
        ).createJobFromTemplate(newJob)
        // Any exception thrown while awaiting the call becomes an ErrorResult, so the method still
        // goes on to hide progress and report the error.
        val result: Result2<Response<NewJobModel>> = try {
            Success(newJobRequest.await())
        } catch (error: Exception) {
            ErrorResult(error)
        }

        this@SaveJobCoroutine.fragment.hideProgress()

        // A response arrived, so the form is reset even when the server status is an error or the
        // body is null.
        if (result is Success) {
            val response: Response<NewJobModel> = result.value
            val newJobModel: NewJobModel? = response.body()
            val id: Long? = newJobModel?.id
            val viewModel: CreateJobViewModel = CreateJobFragment.getModel(this@SaveJobCoroutine.fragment)
            viewModel.jobName = null
            viewModel.jobTemplate = null
            viewModel.locationType = null
            viewModel.locationTypeLiveData.postValue(null)
            viewModel.locations = emptyList()
            val today: ZonedDateTime = ZonedDateTime.now()
            viewModel.timestamp = today
            viewModel.timestampLiveData.postValue(today)
            viewModel.viewState = MeasureUnit.HA
            viewModel.payRate = null
            viewModel.notes = null
            // The form refill, the button and navigation all touch views, so they run on the main
            // dispatcher.
            scope.launch(Dispatchers.Main) {
                this@SaveJobCoroutine.fragment.fillFieldsFromModel()
                CreateJobFragment.getSaveButton(this@SaveJobCoroutine.fragment).setEnabled(true)
                // Navigation needs both a 2xx status and a body with an id; otherwise the error
                // message is shown.
                if (response.isSuccessful && id != null) {
                    val arguments = HashMap<String, Any>()
                    arguments["jobId"] = id
                    val controller: NavController = this@SaveJobCoroutine.fragment.findNavController()
                    val bundle = Bundle()
                    if (arguments.containsKey("jobId")) {
                        bundle.putLong("jobId", arguments["jobId"] as Long)
                    }
                    controller.navigate(R.id.viewJob, bundle, null)
                    return@launch
                }
                this@SaveJobCoroutine.fragment.showMessage(this@SaveJobCoroutine.fragment.getString(R.string.create_job_error))
            }
        } else if (result is ErrorResult) {
            this@SaveJobCoroutine.fragment.showMessage(this@SaveJobCoroutine.fragment.getString(R.string.create_job_error))
        } else {
            // Reached only if the result is neither a Success nor an ErrorResult.
            throw NoWhenBranchMatchedException()
        }
    }
}
