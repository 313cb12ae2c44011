package app.createjob.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppCoroutineScope
import app.core.units.MeasureUnit
import app.site.model.SiteKey
import app.site.model.SiteSummary
import java.math.BigDecimal
import nz.tordemex.jobflow.data.job.model.JobTemplate
import org.threeten.bp.ZonedDateTime

/**
 * The job being filled in on the create-job screen. It outlives the screen's views; the customer,
 * the date and the sites reach the views through their LiveData, which each assignment updates.
 */
class CreateJobViewModel : ViewModel(), AppCoroutineScope {

    var jobTemplate: JobTemplate? = null
    var jobName: String? = null
    var notes: String? = null
    var payRate: BigDecimal? = null
    /**
     * HA until the spinner picks a unit.
     */
    var viewState: MeasureUnit = MeasureUnit.HA

    val locationTypeLiveData = MutableLiveData<SiteKey?>()
    var locationType: SiteKey? = null
        set(value) {
            field = value
            // postValue lets the setter run off the main thread. Observers get the value on a
            // later main-thread pass, and only the last of several quick posts.
            locationTypeLiveData.postValue(value)
        }

    val timestampLiveData = MutableLiveData<ZonedDateTime>()
    var timestamp: ZonedDateTime = ZonedDateTime.now()
        set(value) {
            field = value
            timestampLiveData.postValue(value)
        }

    val locationsLiveData = MutableLiveData<List<SiteSummary>>()
    var locations: List<SiteSummary> = emptyList()
        /**
         * JvmName keeps this setter apart from setLocations(List), which the function below
         * declares.
         */
        @JvmName("assignLocations") set(value) {
            field = value
            locationsLiveData.postValue(value)
        }

    init {
        // setValue, not postValue, so the first observer finds the value at once. setValue needs
        // the main thread, so the model is built there.
        timestampLiveData.value = timestamp
        locationsLiveData.value = locations
    }

    fun setLocations(sites: List<SiteSummary>) {
        locations = sites
    }
}
