/*
 * Presents a dashboard screen through a nullable DocketView reference, turning role, loading and
 * enabled flags into calls that pass menu item ids to that view. Reads are handed to the
 * repositories, and background work goes to SyncScheduler. The view is set through setView, which
 * attachView reaches via ViewUtils.bindView and which detach resets to null. Until a view is set,
 * every view call is skipped by the safe calls. saveDocket ends a session by clearing stored
 * credentials and scheduling a table-drop worker.
 */
package app.dashboard.presenter

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.work.WorkInfo
import app.common.AppPreferences
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils
import app.core.callbacks.SyncScheduler
import app.data.dao.TimeSheetEntryRepository
import app.dao.user.TaskTemplateRepositoryImpl
import app.dao.user.UserDaoController
import app.network.useraccount.UserAccountController
import app.ui.base.ViewContract
import app.jobflow.docket.DocketView
import app.jobflow.docket.DocketViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.HashMap
import java.util.UUID
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import nz.tordemex.jobflow.data.user.model.InflatedUser
import nz.tordemex.jobflow.data.user.model.Role
import nz.tordemex.jobflow.data.workers.DropAllTablesWorker
import nz.tordemex.jobflow.network.workers.LoginWorker

class DashboardPresenter(
    val timeSheetEntryDaoController: TimeSheetEntryRepository,
    val userDaoController: UserDaoController,
    val workManager: SyncScheduler,
    val taskTemplateDaoController: TaskTemplateRepositoryImpl
) :
    DocketViewModel {
    private var view: DocketView? = null

    override fun setView(viewContract: DocketView?) {
        view = viewContract

    }

    override fun setRole(role: Role) {
        // The role is matched by its exact name string, so any other role takes the else branch,
        // including one that differs only in case.
        if (role.name == "jf_operator") {
            view?.onDaySelected(R.id.nav_create_job)
            view?.onDaySelected(R.id.nav_find_current_jobs)
        } else {
            view?.onRemove(R.id.nav_create_job)
            view?.onRemove(R.id.nav_find_current_jobs)
        }
    }

    override fun getCount(): LiveData<Int> = taskTemplateDaoController.getTaskTemplateCount()

    override suspend fun saveDocket() {
        // The uuid must be read before it is nulled below, so deregistration runs first. Each key
        // is then cleared with its own synchronous commit. If preferences is null, nothing is
        // cleared, but the worker is still scheduled and the view is still told.
        val uuid = AppPreferences.preferences?.getString("uuid", null)
        if (!uuid.isNullOrBlank()) {
            // Deregister this device before the stored credentials are cleared
            UserAccountController(userDaoController).deregisterDevice(uuid)
        }
        AppPreferences.preferences?.edit()?.putString("deviceid", null)?.commit()
        AppPreferences.preferences?.edit()?.putString("key", null)?.commit()
        AppPreferences.preferences?.edit()?.putString("token", null)?.commit()
        AppPreferences.preferences?.edit()?.putString("user_id", null)?.commit()
        AppPreferences.preferences?.edit()?.putString("uuid", null)?.commit()
        workManager.scheduleTask(DropAllTablesWorker::class.java, ArrayList(), HashMap(), false)
        view?.onRetry()
    }


    /**
     * With no stored user id, the query runs with an empty string.
     */
    override fun getUser(): LiveData<InflatedUser?>? =
        userDaoController.userDao.getUserById(userDaoController.sharedPreferencesManager.getUserId() ?: "")


    override fun getWorkItems(): LiveData<List<WorkInfo>> = workManager.startManualSync()

    /**
     * Each call schedules a new LoginWorker task and returns the id of that task.
     */
    override fun getDocketId(): UUID =
        workManager.scheduleTask(LoginWorker::class.java, ArrayList(), HashMap(), false)

    override fun setLoading(isLoading: Boolean) {
        if(isLoading){
            view?.onRemove(R.id.nav_dockets)
        } else {
            view?.onDaySelected(R.id.nav_dockets)
        }
    }

    /**
     * The range ends at local midnight, futureDays after today. With the default of 6, on day D
     * the end is the start of D+6.
     */
    override fun getTimeSheetEntries(): LiveData<PagedList<TimeSheetEntry>>? =
        timeSheetEntryDaoController.getEntriesBetween(
            DateUtils.getPastWindowStart(),
            LocalDate.now(ZoneId.systemDefault()).plusDays(
                AppPreferences.preferences?.getInt("futureDays", 6)?.toLong() ?: 6

            ).atStartOfDay(ZoneId.systemDefault()).toInstant()
        )

    /**
     * The same four ids go either all to onTabSelected or all to onTypeSelected.
     */
    override fun setSubmitEnabled(b: Boolean) {
        if (b) {
            view?.onTabSelected(R.id.nav_create_job)
            view?.onTabSelected(R.id.nav_find_current_jobs)
            view?.onTabSelected(R.id.nav_synchronise)
            view?.onTabSelected(R.id.nav_logout)
        } else {
            view?.onTypeSelected(R.id.nav_create_job)
            view?.onTypeSelected(R.id.nav_find_current_jobs)
            view?.onTypeSelected(R.id.nav_synchronise)
            view?.onTypeSelected(R.id.nav_logout)
        }
    }

    override fun attachView(view: DocketView) {
        val view = view as DocketView
        ViewUtils.bindView(this, view)
    }

    override fun detach() {
        // This only drops the view reference. Work that is already scheduled is not touched.
        setView(null)
    }

    override fun clearForm() {
        workManager.clearTasks()
    }
}
