/*
 * Runs the dashboard screen: a toolbar, a navigation drawer and a nav host fragment, driven by a
 * DashboardPresenter built in initialize and used as the DocketViewModel. onCreate sets the layout
 * and toolbar, attaches the view model and wires the drawer to navigation. onResume attaches again
 * and observes the pending count, user, time sheet entries and network state, and records each
 * LiveData in resumedData so that onPause can detach and remove those observers. A null user opens
 * LoginActivity; otherwise the drawer header shows the user's first role. Drawer items either
 * navigate to a destination or open the info sheet, start sync tracking or save the docket.
 */
package nz.tordemex.jobflow.ui.dashboard.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.navigation.NavigationView

import app.common.AppCoroutineScope
import app.core.callbacks.SyncScheduler
import app.ui.base.BottomSheetActivity as SheetActivity
import app.jobflow.docket.DocketView
import app.jobflow.docket.DocketViewModel
import app.jobflow.docket.network.NetworkLiveData
import b.a.a.a.dashboard.LoadingStateObserver
import b.a.a.a.dashboard.WorkInfoObserver
import app.dashboard.presenter.DashboardPresenter
import app.ui.sheet.AppInfoSheet
import app.ui.sheet.LoadingSheet

import kotlinx.coroutines.launch

import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.user.model.InflatedUser
import nz.tordemex.jobflow.data.user.model.Role
import nz.tordemex.jobflow.ui.login.view.LoginActivity

class DashboardActivity : SheetActivity(), DocketView, AppCoroutineScope {

    companion object {

        val syncTables: List<String> = listOf("sync",
                "job_templates",
                "files",
                "address_files",
                "products",
                "time_sheet")
    }

    /**
     * Stays null until setupViews finds it. Every use goes through a safe call, so a call made
     * before then does nothing.
     */
    private var navigationView: NavigationView? = null

    private var drawerLayout: DrawerLayout? = null

    private var userNameView: TextView? = null

    private var userRoleView: TextView? = null

    /**
     * Last user emitted by getUser, kept so that onCreateOptionsMenu can fill the header if the
     * user arrived before the menu existed.
     */
    private var user: InflatedUser? = null

    /**
     * Set by setNavigationListener; onSupportNavigateUp throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    @JvmField var viewModel: DocketViewModel? = null

    /**
     * Kept so that the time sheet observer can swap the clock icon; updates that arrive before the
     * menu is created are skipped.
     */
    private var optionsMenu: Menu? = null

    /** What onResume observes, kept so that onPause can remove the observers again. */
    private val resumedData = mutableListOf<LiveData<*>>()

    /**
     * Builds the presenter from repositories of the shared database instance and a SyncScheduler
     * that wraps WorkManager.
     */
    override fun initialize() {
        val session = JobFlowDatabase.getInstance(this)
        viewModel = DashboardPresenter(
            timeSheetEntryDaoController = session.timeSheetEntryRepository(),
            userDaoController = session.userDaoController(),
            workManager = SyncScheduler(WorkManager.getInstance(this)),
            taskTemplateDaoController = session.taskTemplateRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        viewModel?.attach(this)
        checkPlayServices()
        setNavigationListener()

    }

    /**
     * The clock item opens the time sheet, popping up to and including any earlier copy so that
     * only one stays on the back stack. It returns false in every case, so normal menu handling
     * still goes on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_time_sheet, null,
                NavOptions.Builder().setPopUpTo(R.id.navigation_time_sheet, true).build())
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        checkPlayServices()

        // Attached again because onPause detaches it.
        viewModel?.attach(this)

        // Observers are registered on every resume with this activity as owner, so each resume
        // adds another set, which onPause removes again.
        viewModel?.getPendingCount()?.also { resumedData += it }?.observe(this, Observer { count ->
            viewModel?.setLoading(count > 0)
        })

        // A null user clears the form and starts LoginActivity without finishing this one.
        // Otherwise the first role is bound and passed to setRole; a user with no roles gets a
        // hidden role line, and setRole is not called.
        viewModel?.getUser()?.also { resumedData += it }?.observe(this, Observer { user ->
            this.user = user
            if (user == null) {
                viewModel?.clearForm()
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                val role = user.roles?.firstOrNull()
                bindUserInfo(user, role)
                role?.apply { viewModel?.setRole(this) }
            }
        })

        // clock in / clock out button display.
        viewModel?.getTimeSheetEntries()?.also { resumedData += it }?.observe(this, Observer { entries ->
            // clocked out unless an entry is still open
            val isClockedOut = entries?.any { it.stop == null } != true

            // Example: entries [stopped, stop == null] give isClockedOut false and the clock-out
            // icon; a null or empty list gives the clock-in icon.
            optionsMenu?.findItem(R.id.action_settings)?.setIcon(
                if (isClockedOut) R.drawable.ic_clock_in else R.drawable.ic_clock_out
            )
        })

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Network state is observed for the same resume span as the view model's data, so it is
        // removed in onPause too.
        NetworkLiveData(cm).also { resumedData += it }.observe(this, LoadingStateObserver<Boolean>(this))

        viewModel?.setSubmitEnabled(isOnline())
    }

    /**
     * At the four top-level destinations navigateUp opens the drawer; elsewhere it pops back, and
     * the superclass is tried only if that fails.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Only missing service, sign-in required and unavailable API prompt the user; SUCCESS and any
     * other code do nothing.
     */
    fun checkPlayServices() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        when (result) {
            ConnectionResult.SUCCESS -> {}
            ConnectionResult.SERVICE_MISSING, ConnectionResult.SIGN_IN_REQUIRED, ConnectionResult.API_UNAVAILABLE ->
                googleAPI.makeGooglePlayServicesAvailable(this)
        }
    }

    /**
     * Reads drawerLayout and navigationView, so the drawer is only wired once setupViews has found
     * them.
     */
    fun setNavigationListener() {

        val navController = findNavController(R.id.nav_host_fragment)

        val items = setOf(
                R.id.nav_my_tasks,
                R.id.nav_create_job,
                R.id.nav_find_current_jobs,
                R.id.nav_time_sheets
        )

        // These four destinations are top level, so the toolbar shows the drawer icon there
        // instead of an up arrow.
        // The toolbar knows them by the ids of the destinations that these menu items open.
        val destinations = mapOf(
                R.id.nav_my_tasks to R.id.navigation_task,
                R.id.nav_create_job to R.id.navigation_create_job,
                R.id.nav_find_current_jobs to R.id.navigation_find_current_jobs,
                R.id.nav_time_sheets to R.id.navigation_time_sheet
        )
        // getValue throws NoSuchElementException for an item with no entry in destinations, so the
        // two collections must stay in step. FalseProvider is the fallback when navigateUp does
        // not handle up.
        appBarConfiguration = AppBarConfiguration(items.map { destinations.getValue(it) }.toSet(), drawerLayout, FalseProvider)

        setupActionBarWithNavController(navController, appBarConfiguration)

        navigationView?.setupWithNavController(navController)

        // This replaces the listener that setupWithNavController installed, so every drawer
        // selection goes through this block.
        navigationView?.setNavigationItemSelectedListener {

            val navId = when(it.itemId) {
                R.id.nav_dockets -> R.id.navigation_create_docket
                R.id.nav_create_job -> R.id.navigation_create_job
                R.id.nav_my_tasks -> R.id.navigation_task
                R.id.nav_find_current_jobs -> R.id.navigation_find_current_jobs
                R.id.nav_time_sheets -> R.id.navigation_time_sheet

                R.id.nav_info -> {
                    showSheet(AppInfoSheet(), null, "BottomSheetInfo")

                    null
                }

                R.id.nav_synchronise -> {
                    // synchronise
                    val loadingSheet = LoadingSheet()
                    loadingSheet.isCancelable = false
                    loadingSheet.title = getString(R.string.synchronizing)
                    showSheet(loadingSheet, null, "BottomSheetLoading")
                    val syncScheduler = SyncScheduler(WorkManager.getInstance(this))
                    // Without a docketId the loading sheet still shows, but no work is observed.
                    // The sheet is not cancelable, so the observer is what ends it.
                    viewModel?.docketId?.let { id ->
                        syncScheduler.getWorkInfoById(id).observe(this, WorkInfoObserver<WorkInfo>(this))
                    }
                    null
                }

                R.id.nav_logout -> {
                    // Logout only saves the docket here; the listener itself does not navigate.
                    launch {
                        viewModel?.saveDocket()
                    }
                    null
                }

                else -> null
            }
            // popUpTo navId inclusive drops an earlier copy of the destination, so repeated taps
            // do not stack copies.
            if (navId != null) {
                findNavController(R.id.nav_host_fragment).navigate(navId, null,
                    NavOptions.Builder().setPopUpTo(navId, true).build())
            }
            // The drawer closes for every item, and returning true marks the item as handled.
            drawerLayout?.closeDrawer(GravityCompat.START)
            true
        }
    }

    override fun setupViews() {
        drawerLayout = findViewById(R.id.drawerLayoutView)
        navigationView = findViewById(R.id.navigationView)

        setNavigationListener()

        drawerLayout?.addDrawerListener(object: DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                hideKeyboard()
            }

            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerClosed(drawerView: View) {}
        })
        // Clears any loading state left from before the views were set up.
        viewModel?.setLoading(false)
    }

    /**
     * The id is looked up in the drawer menu; an unknown id returns null and nothing changes.
     */
    override fun onTabSelected(day: Int) {
        navigationView?.menu?.findItem(day)?.isEnabled = true
    }

    override fun onDaySelected(day: Int) {
        navigationView?.menu?.findItem(day)?.isVisible = false
    }

    override fun onTypeSelected(day: Int) {
        navigationView?.menu?.findItem(day)?.isEnabled = false
    }

    /**
     * The launched coroutine switches to the main dispatcher before starting login and finishing
     * this activity.
     */
    override fun goToLoginActivity() {
        launch {
            GoToLoginCoroutine(this@DashboardActivity).run()
        }
    }

    override fun onRemove(day: Int) {
        navigationView?.menu?.findItem(day)?.isVisible = true
    }

    override fun onBackPressed() {
        // When the nav stack has nothing left to pop, the activity finishes.
        if (!findNavController(R.id.nav_host_fragment).popBackStack()) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        optionsMenu = menu
        // set user
        userNameView = findViewById(R.id.textViewNavBarUserName)
        userRoleView = findViewById(R.id.textViewNavBarUserRole)
        // Fills the header if the user observer fired before the menu was built.
        user?.let {
            bindUserInfo(it, it.roles?.firstOrNull())
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        viewModel?.detach()
        // Each LiveData added since the last resume loses this activity's observers, then the list
        // is cleared so that the next resume starts empty.
        resumedData.forEach { it.removeObservers(this) }
        resumedData.clear()
    }

    fun bindUserInfo(inflatedUser: InflatedUser, role: Role?) {
        userNameView?.text = inflatedUser.user.username
        // With a role, its label is shown; with none, the role view is hidden so that no stale
        // label stays on screen.
        role?.apply {
            userRoleView?.visibility = View.VISIBLE
            userRoleView?.text = label
        } ?: kotlin.run {
            userRoleView?.visibility = View.GONE
        }
    }
}
