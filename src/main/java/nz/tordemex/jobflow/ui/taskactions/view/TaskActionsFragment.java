/*
 * Shows one task's header (title, subtitle and address) above a pager of action pages kept in step
 * with a bottom navigation bar. initialize builds a TaskPresenterImpl over the sync DAO.
 * setupViews looks views up through an id-keyed cache, builds a TaskPagerAdapter from the
 * navigation arguments and the menu, and links menu selection and pager page in both directions.
 * onResume attaches the presenter, restores the page and observes the task's LiveData, redrawing
 * the header on every change. onPause detaches and records the page, which onSaveInstanceState and
 * onCreate carry across recreation.
 */
package nz.tordemex.jobflow.ui.taskactions.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.viewpager.widget.ViewPager;

import app.dao.TaskDaoController;
import nz.tordemex.jobflow.ui.taskcartage.view.ArgumentsProvider;
import app.ui.base.BaseFragment;
import app.ui.base.Presenter;
import app.ui.task.contract.TaskPresenter;
import app.ui.task.contract.TaskView;
import app.base.ui.TaskActionsFragmentArgs;
import app.base.ui.TaskPagerAdapter;
import app.ui.task.presenter.TaskPresenterImpl;
import app.common.AppCoroutineScope;
import app.common.DateUtils;
import app.core.units.SingletonHolder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.ui.base.NoScrollViewPager;

public final class TaskActionsFragment extends BaseFragment implements TaskView, AppCoroutineScope {
    /**
     * Created in initialize; attached in onCreate and onResume and detached in onPause, each time
     * only if it is set.
     */
    public TaskPresenter presenter;
    public FragmentStatePagerAdapter pagerAdapter;
    public NoScrollViewPager viewPager;
    public BottomNavigationView bottomNavigationView;
    public TextView taskNameView;
    public TextView secondaryFieldView;
    public TextView addressView;
    public ImageView iconView;
    /**
     * Pager index recorded in onPause and reapplied in onResume. It is saved under
     * "TaskActionsFragmentPage" and read back in onCreate, and stays 0 when there is nothing to
     * restore.
     */
    public int currentPage;
    /**
     * Maps boxed view ids to the View found under the current root. It is created on first lookup
     * and emptied in onReady and onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Resolves TaskActionsFragmentArgs from the fragment's argument bundle the first time getArgs
     * reads it.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(TaskActionsFragmentArgs.class), new ArgumentsProvider(this));


    /**
     * Returns the cached View for an id, or looks it up under the fragment's root view and caches
     * the result. With no root view yet it returns null and caches nothing. An id not found in the
     * layout is stored as null, so a later call, which treats that null as a miss, searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }



    /**
     * Drops the pager, navigation, title, subtitle and icon references and empties the view cache,
     * so the next view creation looks its views up again.
     */
    @Override
    public void onDestroyView() {
        this.viewPager = null;
        this.bottomNavigationView = null;
        this.taskNameView = null;
        this.secondaryFieldView = null;
        this.iconView = null;
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache
                    .clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Presenter p = this.presenter;
        if (p != null) {
            p.detach();
        }

        ViewPager pager = this.viewPager;
        // The page is captured here, while the pager still exists, so onResume and
        // onSaveInstanceState have it; 0 is used when there is no pager.
        this.currentPage = pager != null ? pager.getCurrentItem() : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Presenter p = this.presenter;
        if (p != null) {
            p.attach(this);
        }

        ViewPager pager = this.viewPager;
        if (pager != null) {
            // Reapplies the page recorded at the last pause or restored in onCreate.
            pager.setCurrentItem(this.currentPage);
        }

        NoScrollViewPager noScrollPager = this.viewPager;
        if (noScrollPager != null) {
            noScrollPager.setPagingEnabled(true);
        }

        TaskPresenter taskPresenter = this.presenter;
        if (taskPresenter != null) {
            // UUID.fromString throws IllegalArgumentException if the task UUID argument is not a
            // valid UUID.
            UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
            LiveData data = taskPresenter.observeTask(taskUuid);
            if (data != null) {
                // Each resume registers another observer, with this fragment as lifecycle owner,
                // so updates stop when the fragment's lifecycle ends.
                data.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        InflatedTask inflatedTask = (InflatedTask) o;
                        // A null task leaves the header exactly as it was.
                        if (inflatedTask != null) {
                            TaskActionsFragment fragment = TaskActionsFragment.this;
                            DateUtils instance = DateUtils.instance;
                            org.threeten.bp.ZonedDateTime taskDate = DateUtils.toZonedDateTime(inflatedTask.getTask().getPlannedStart());
                            String addressText = "";
                            // The date shows only the month and day of the planned start; with no
                            // planned start it is empty.
                            String date = taskDate != null ? DateUtils.formatMonthDay(taskDate) : "";
                            List<Job> jobs = inflatedTask.getJobs();
                            String missingText = null;
                            Job job;
                            if (jobs != null) {
                                // The first job, if any, provides the size, unit and customer name
                                // used below.
                                job = kotlin.collections.CollectionsKt.firstOrNull(jobs);
                            } else {
                                job = null;
                            }

                            TextView nameView = fragment.taskNameView;
                            if (nameView != null) {
                                // The title template receives date, task name, size and unit. With
                                // size 2.5 and unit "t", the size is formatted by String.valueOf
                                // as "2.5" and a whole 12 appears as "12.0".
                                Object[] titleArgs = new Object[4];
                                titleArgs[0] = date;
                                titleArgs[1] = inflatedTask.getTask().getName();
                                Double size;
                                String sizeText;
                                if (job == null || (size = job.getSize()) == null
                                        || (sizeText = String.valueOf(size.doubleValue())) == null) {
                                    sizeText = "";
                                }
                                titleArgs[2] = sizeText;
                                String sizeUnit;
                                // The unit comes from the first job, falls back to the task's own
                                // unit, and is empty if both are null.
                                if (job == null || (sizeUnit = job.getSizeUnit()) == null) {
                                    sizeUnit = inflatedTask.getTask().getUnit();
                                }
                                titleArgs[3] = sizeUnit == null ? "" : sizeUnit;
                                nameView.setText(fragment.getString(R.string.task_view_item_title, titleArgs));
                            }

                            List<Job> nameJobs = inflatedTask.getJobs();
                            Job nameJob;
                            String customName;
                            // The name shown in the subtitle is the first job's name, or empty.
                            if (nameJobs == null || (nameJob = kotlin.collections.CollectionsKt.firstOrNull(nameJobs)) == null
                                    || (customName = nameJob.getName()) == null) {
                                customName = "";
                            }

                            TextView secondaryView = fragment.secondaryFieldView;
                            if (secondaryView != null) {
                                Object[] subtitleArgs = new Object[2];
                                List<Job> codeJobs = inflatedTask.getJobs();
                                Job codeJob;
                                String code;
                                // With no job code, the subtitle uses the docket string in its
                                // place.
                                if (codeJobs == null || (codeJob = kotlin.collections.CollectionsKt.firstOrNull(codeJobs)) == null
                                        || (code = codeJob.getCode()) == null) {
                                    code = fragment.getString(R.string.docket);
                                }
                                subtitleArgs[0] = code;
                                subtitleArgs[1] = customName;
                                secondaryView.setText(fragment.getString(R.string.work_queue_item_subtitle, subtitleArgs));
                            }

                            // Prefer the lowest-ranked job address, else the task address with the lowest id
                            Iterable joins = inflatedTask.getJobAddressJoins();
                            String addressStr;
                            findAddress: {
                                // Null ranks count as 0, and the strict comparison keeps the
                                // earliest of equal ranks. Ranks [3, null, 1] trace as: lowest
                                // starts at 3, null becomes 0 and replaces it, then 1 is not
                                // lower, so the second join wins.
                                if (joins != null) {
                                    Iterator iterator = joins.iterator();
                                    Object minJoin;
                                    if (!iterator.hasNext()) {
                                        minJoin = null;
                                    } else {
                                        minJoin = iterator.next();
                                        if (iterator.hasNext()) {
                                            Integer minRank = ((JobAddressJoin) minJoin).getRank();
                                            int lowestRank = minRank != null ? minRank.intValue() : 0;
                                            do {
                                                Object next = iterator.next();
                                                Integer rank = ((JobAddressJoin) next).getRank();
                                                int rankValue;
                                                if (rank != null) {
                                                    rankValue = rank;
                                                } else {
                                                    rankValue = 0;
                                                }
                                                if (lowestRank > rankValue) {
                                                    minJoin = next;
                                                    lowestRank = rankValue;
                                                }
                                            } while (iterator.hasNext());
                                        }
                                    }
                                    // If the chosen join has no address string, control falls
                                    // through to the task addresses rather than trying other
                                    // joins.
                                    JobAddressJoin minElem = (JobAddressJoin) minJoin;
                                    if (minElem != null) {
                                        addressStr = minElem.getAddressString();
                                        if (addressStr != null) {
                                            break findAddress;
                                        }
                                    }
                                }
                                // Fallback used when there are no joins, or when the lowest-ranked
                                // join's address string is null. It takes the name of the task
                                // address with the lowest id.
                                Iterable addresses = inflatedTask.getTaskAddress();
                                if (addresses != null) {
                                    Iterator iterator = addresses.iterator();
                                    Object minAddress;
                                    if (!iterator.hasNext()) {
                                        minAddress = null;
                                    } else {
                                        minAddress = iterator.next();
                                        if (iterator.hasNext()) {
                                            // Same strict comparison here, so the first address
                                            // with the lowest id wins.
                                            int lowestPosition = ((Address) minAddress).getId();
                                            do {
                                                Object next = iterator.next();
                                                int position = ((Address) next).getId();
                                                if (lowestPosition > position) {
                                                    minAddress = next;
                                                    lowestPosition = position;
                                                }
                                            } while (iterator.hasNext());
                                        }
                                    }
                                    Address location = (Address) minAddress;
                                    if (location != null) {
                                        addressStr = location.getName();
                                    } else {
                                        addressStr = null;
                                    }
                                } else {
                                    addressStr = null;
                                }
                            }
                            // With neither source yielding a value, the address line shows an
                            // empty string.
                            if (addressStr != null) {
                                addressText = addressStr;
                            }

                            String customerName;
                            if (job != null) {
                                customerName = job.getCustomerName();
                            } else {
                                customerName = null;
                            }
                            if (customerName != null) {
                                TextView addressTextView = fragment.addressView;
                                if (addressTextView != null) {
                                    Context context = fragment.getContext();
                                    // When a customer name exists, address and customer are
                                    // combined through the template; if the fragment has no
                                    // context, the text is set to null.
                                    addressTextView.setText(context != null
                                            ? context.getString(R.string.work_queue_address_with_customer,
                                            addressText, customerName) : missingText);
                                }
                            } else {
                                // Without a customer name, the address text is shown on its own.
                                TextView addressTextView = fragment.addressView;
                                if (addressTextView != null) {
                                    addressTextView.setText(addressText);
                                }
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * The navigation view is found first because its menu is passed to the pager adapter along
     * with the task UUID and job id. The pager only gets that adapter if the pager view is found.
     */
    @Override
    public void setupViews() {
        this.bottomNavigationView = (BottomNavigationView) this.findViewCached(R.id.bottomNavigationTaskView);
        Context context = this.requireContext();
        UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
        String jobId = this.getArgs().getJobId();
        BottomNavigationView navigationView = this.bottomNavigationView;
        Menu menu = navigationView != null ? navigationView.getMenu() : null;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        this.pagerAdapter = new TaskPagerAdapter(context, taskUuid, jobId, menu, fragmentManager);
        NoScrollViewPager pager = (NoScrollViewPager) this.findViewCached(R.id.viewPagerFragmentTasks);
        this.viewPager = pager;
        if (pager != null) {
            pager.setAdapter(this.pagerAdapter);
        }

        ViewGroup pagerGroup = this.viewPager;
        if (pagerGroup != null) {
            // The pager's own state is left out of hierarchy save and restore; currentPage
            // restores the page instead.
            pagerGroup.setSaveFromParentEnabled(false);
        }

        TextView dateView = (TextView) this.findViewCached(R.id.textViewTaskDate);
        this.taskNameView = (TextView) this.findViewCached(R.id.textViewTaskName);
        this.secondaryFieldView = (TextView) this.findViewCached(R.id.textViewTaskSecondaryField);
        this.addressView = (TextView) this.findViewCached(R.id.textViewTaskAddress);
        ImageView icon = (ImageView) this.findViewCached(R.id.imageViewTaskIcon);
        this.iconView = icon;
        if (icon != null) {
            icon.setVisibility(8);
        }

        // Menu item ids in menu order, so a selected item maps to its pager page
        BottomNavigationView menuView = this.bottomNavigationView;
        Menu navigationMenu;
        List ids;
        if (menuView != null && (navigationMenu = menuView.getMenu()) != null) {
            ids = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.asSequence(androidx.core.view.MenuKt.iterator(navigationMenu)), MenuItemIdMapper.INSTANCE));
        } else {
            ids = EmptyList.INSTANCE;
        }

        BottomNavigationView selectionView = this.bottomNavigationView;
        if (selectionView != null) {
            // Because ids lists item ids in menu order, a menu item's index here is the pager page
            // it selects.
            final List itemIds = ids;
            selectionView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public final boolean onNavigationItemSelected(MenuItem it) {
                    ViewPager currentPager = TaskActionsFragment.this.viewPager;
                    if (currentPager != null) {
                        currentPager.setCurrentItem(itemIds.indexOf(it.getItemId()));
                    }

                    // Returning true displays the tapped item as selected.
                    return true;
                }
            });
        }

        ViewPager listenedPager = this.viewPager;
        if (listenedPager != null) {
            listenedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    BottomNavigationView navigation = TaskActionsFragment.this.bottomNavigationView;
                    if (navigation != null) {
                        Menu navigationItems = navigation.getMenu();
                        int itemId;
                        if (navigationItems != null) {
                            // The page index is used as the menu position, the reverse of the
                            // mapping in the selection listener, so the bar follows swipes. If the
                            // menu is null, the time-control item is selected.
                            MenuItem item = navigationItems.getItem(position);
                            itemId = item.getItemId();
                        } else {
                            itemId = R.id.nav_time_control;
                        }

                        navigation.setSelectedItemId(itemId);
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }



    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched with this fragment as their scope run in this shared default
        // context.
        return AppCoroutineScope.ViewUtils.getDefaultContext();
    }

    @Override
    public void onReady() {
        // Emptying the cache here makes the next findViewCached calls search the root view again.
        if (this.viewCache != null) {
            this.viewCache
                    .clear();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.string.task_actions_title;
    }

    /**
     * The first call resolves the arguments through argsLazy, which throws IllegalStateException
     * if the fragment has no argument bundle.
     */
    public final TaskActionsFragmentArgs getArgs() {
        return (TaskActionsFragmentArgs) this.argsLazy.getValue();
    }

    @Override
    public void initialize() {
        SingletonHolder holder = JobFlowDatabase.holder;
        Context context = this.requireContext();
        // The DAO comes from the database singleton for this context and is the presenter's only
        // data source.
        TaskDaoController dao = ((JobFlowDatabase) holder.get(context)).getSyncDao();
        this.presenter = new TaskPresenterImpl(dao);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Presenter p = this.presenter;
        if (p != null) {
            p.attach(this);
        }

        // Restores the page saved by onSaveInstanceState before onResume applies it to the pager;
        // with no saved state, currentPage keeps its current value.
        if (icicle != null) {
            this.currentPage = icicle.getInt("TaskActionsFragmentPage", 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes currentPage under the key that onCreate reads back.
        outState.putInt("TaskActionsFragmentPage", this.currentPage);
    }
}
