/*
 * Shows one job's header (title, code, addresses and task completion) above a paged set of action
 * screens that a bottom navigation bar switches between. The job comes from the activity-scoped
 * FindJobViewModel's LiveData, is fetched again on every resume, and is rendered by jobObserver.
 * The pager and the bottom bar mirror each other: choosing a menu item moves the pager to that
 * item's index, and a page change selects the menu item at the same position. The selected page is
 * stored in onPause, reapplied in onResume and kept across recreation through the saved-state
 * bundle. Observers are attached in onResume and removed in onPause.
 */
package nz.tordemex.jobflow.ui.findjob.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.iterator
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.common.AppCoroutineScope
import app.findjob.FindJobViewModel
import app.findjob.view.AddressLabelSelector
import app.findjob.view.JobActionsFragmentArgs
import app.findjob.view.JobActionsPagerAdapter
import app.findjob.view.JobActionsVisibilityObserver
import app.jobflow.docket.network.NetworkLiveData
import app.ui.base.BaseFragment
import app.ui.base.ViewContract
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.job.models.OnlineJob
import nz.tordemex.jobflow.network.job.models.OnlineJobAddressJoin
import nz.tordemex.jobflow.ui.base.NoScrollViewPager
import java.text.NumberFormat

class JobActionsFragment : BaseFragment(), ViewContract, AppCoroutineScope {
    /**
     * Supplies jobId, which is used both for fetching the job and for building the pager adapter.
     */
    private val argsLazy by navArgs<JobActionsFragmentArgs>()
    @JvmField
    var viewPager: NoScrollViewPager? = null
    private var bottomNavigation: BottomNavigationView? = null
    private var titleText: TextView? = null
    private var jobNumberText: TextView? = null
    private var secondaryFieldText: TextView? = null
    private var taskCountText: TextView? = null
    private var jobLiveData: LiveData<OnlineJob?>? = null
    @JvmField
    var networkCard: CardView? = null
    /**
     * Pager index carried across pause and resume and across recreation; it defaults to 0.
     */
    private var currentPage: Int = 0
    /**
     * Uses the default locale, so in an English locale a size of 12345 shows as "12,345".
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance()
    private var pagerAdapter: JobActionsPagerAdapter? = null
    /**
     * The instance observed since the last resume, kept so that onPause can detach it.
     */
    private var currentNetworkLiveData: NetworkLiveData? = null

    override fun getLayoutResId(): Int =
        R.string.job_actions_title

    override fun initialize() {
        JobFlowDatabase.getInstance(requireContext()).coordinateDao()
    }

    private val jobObserver = object : Observer<OnlineJob?> {
        // A null job blanks all four header texts instead of leaving the previous job's values.
        override fun onChanged(job: OnlineJob?) {
            titleText?.text = if (job == null) {
                ""
            } else {
                getString(
                    R.string.job_title,
                    job.name,
                    job.size?.let {
                        numberFormat.format(it)
                    },
                    job.sizeUnit
                )
            }
            jobNumberText?.text = job?.code ?: ""
            secondaryFieldText?.text =
                job?.addresses?.joinToString(", ", transform = AddressLabelSelector.INSTANCE as (OnlineJobAddressJoin) -> CharSequence)
                    ?: ""
            taskCountText?.text = if (job == null) {
                ""
            } else {
                // Only tasks whose complete is exactly true are counted, so null counts as
                // incomplete. For example, [true, null, false] gives 1 of 3, and a null task list
                // passes null for both numbers.
                val completedTasks = job.tasks?.count { it.complete == true }
                val totalTasks = job.tasks?.size
                getString(
                    R.string.job_completion,
                    completedTasks,
                    totalTasks
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to page 0.
        savedInstanceState?.let {
            currentPage = it.getInt(JOB_ACTIONS_PAGE, 0)
        } ?: Unit
        activity?.let {
            // Scoping to the activity makes this the same ViewModel that other fragments get
            // through the same activity.
            val vm = ViewModelProvider(it).get(FindJobViewModel::class.java)
            jobLiveData = vm.job
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_job_actions, container, false)
    }

    /**
     * Drops view references so they are not held after the view is gone.
     */
    override fun onDestroyView() {
        titleText = null
        jobNumberText = null
        secondaryFieldText = null
        taskCountText = null
        viewPager = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Records the page before the observers are removed, so the next resume and
        // onSaveInstanceState can restore it.
        currentPage = viewPager?.currentItem ?: 0
        jobLiveData?.removeObservers(this)
        currentNetworkLiveData?.removeObservers(this)
        currentNetworkLiveData = null
    }

    override fun onResume() {
        super.onResume()
        // Restores the page before refetching. If no view exists the pager is null and nothing
        // happens.
        viewPager?.currentItem = currentPage
        activity?.let {
            val vm = ViewModelProvider(it).get(FindJobViewModel::class.java)
            // Runs in this fragment's coroutine scope on every resume, so the job is reloaded
            // whenever the screen comes back.
            launch { vm.fetchJob(requireContext(), argsLazy.jobId, true) }
        }
        jobLiveData?.observe(this, jobObserver)

        // Set up the network observer
        val networkAvailableLiveData =
            NetworkLiveData(activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A new NetworkLiveData is built on each resume; the fragment-lifecycle observe ends its
        // observer when the fragment is destroyed.
        // onPause removes it before then, so resumes don't pile them up.
        networkAvailableLiveData.observe(this, JobActionsVisibilityObserver(this@JobActionsFragment))
        currentNetworkLiveData = networkAvailableLiveData
    }

    override fun setupViews() {
        titleText = view?.findViewById(R.id.textViewJobTitle)
        jobNumberText = view?.findViewById(R.id.textViewJobNumber)
        secondaryFieldText = view?.findViewById(R.id.textViewJobSecondaryField)
        taskCountText = view?.findViewById(R.id.textViewTaskCount)
        view?.findViewById<TextView>(R.id.textViewCompletionStatus)

        viewPager = view?.findViewById(R.id.viewPagerFragmentJobs)
        bottomNavigation = view?.findViewById(R.id.bottomNavigationTaskView)
        networkCard = view?.findViewById(R.id.cardViewNetworkUnavailable)
        // The pages are child fragments of this fragment, and the adapter also gets the bottom
        // menu.
        pagerAdapter = JobActionsPagerAdapter(
            requireContext(),
            this@JobActionsFragment,
            argsLazy.jobId.toString(),
            bottomNavigation?.menu,
            childFragmentManager
        )
        viewPager?.adapter = pagerAdapter
        // Stops the pager saving its own state with the parent hierarchy, which leaves page
        // restoration to currentPage.
        viewPager?.isSaveFromParentEnabled = false
        viewPager?.pagingEnabled = true

        // Menu item ids in menu order, so an id's index is its page number. Without a menu the
        // list is empty.
        val menuIds = bottomNavigation?.menu?.iterator()?.asSequence()
            ?.map(MenuItem::getItemId)?.toList()
            ?: emptyList()
        bottomNavigation?.let {
            it.setOnNavigationItemSelectedListener(object :
                BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Choosing the third menu item, for example, shows page 2. An id that is not
                    // in the list gives -1.
                    viewPager?.currentItem = menuIds.indexOf(item.itemId)
                    return true
                }
            })
        }
        viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Setting selectedItemId calls the selection listener again, which sets the pager to
            // the page it already shows, so the loop stops there. A null menu falls back to
            // nav_task_list.
            override fun onPageSelected(position: Int) = bottomNavigation?.let {
                val selectedItem = it.menu?.getItem(position)?.itemId ?: R.id.nav_task_list
                it.selectedItemId = selectedItem
                Unit
            } ?: Unit

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // currentPage is updated only in onPause, so this saves the page from the last pause.
        outState.putInt(JOB_ACTIONS_PAGE, currentPage)
    }

    companion object {
        /**
         * Bundle key under which the selected page is saved and restored.
         */
        const val JOB_ACTIONS_PAGE = "JobActionsPage"
    }
}
