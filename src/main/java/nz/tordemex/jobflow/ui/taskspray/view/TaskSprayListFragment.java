package nz.tordemex.jobflow.ui.taskspray.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope.ViewUtils;
import app.spray.contract.TaskSprayListView;
import app.spray.contract.TaskSprayPresenter;
import app.spray.list.SprayListAdapter;
import app.spray.list.TaskSprayListFragmentArgs;
import app.task.spray.adapter.InflatedSprayListAdapter;
import app.task.spray.adapter.TaskSprayPresenterImpl;
import app.ui.base.BaseFragment;
import app.ui.sheet.LoadingSheet;

import kotlin.Unit;

import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;

/**
 * The sprays of a task (the timer's spray button opens it): a row for each spray in the local
 * database, which opens it in the spray editor, and a button that opens the editor for a new one.
 */
public final class TaskSprayListFragment extends BaseFragment implements TaskSprayListView {

    /** The task's sprays */
    public RecyclerView recyclerView;
    /** The view to display when the task has no sprays */
    public TextView emptyView;
    /** Button to add a spray */
    public Button addEntryButton;
    /** Presenter for the task and its sprays */
    public TaskSprayPresenter presenter;
    /** Binds the paged sprays to the rows */
    public InflatedSprayListAdapter listPresenter;
    /** The list adapter */
    public SprayListAdapter adapter;

    @Override
    public void initialize() {
        final JobFlowDatabase db = JobFlowDatabase.getInstance(this.requireContext());
        this.presenter = new TaskSprayPresenterImpl(db.billingDao(), db.syncDao());
        this.listPresenter = new InflatedSprayListAdapter(this);
        this.adapter = new SprayListAdapter(this.listPresenter);
        // Each callback returns Unit.INSTANCE because these fields are Kotlin function types,
        // which Java lambdas must satisfy.
        this.listPresenter.dataCallback = list -> {
            this.adapter.submitList(list);
            return Unit.INSTANCE;
        };
        // emptyCallback shows the empty view, and firstLoadCallback shows the list.
        this.listPresenter.emptyCallback = () -> {
            this.showList(false);
            return Unit.INSTANCE;
        };
        this.listPresenter.firstLoadCallback = () -> {
            this.showList(true);
            return Unit.INSTANCE;
        };
        this.listPresenter.itemListener = spray -> {
            // The spray's uuid goes to the editor as a string.
            this.openSpray(spray.getSpray().getUuid().toString());
            return Unit.INSTANCE;
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spray_list, container, false);
    }

    @Override
    public void setupViews() {
        this.recyclerView = this.requireView().findViewById(R.id.recyclerViewSprays);
        this.recyclerView.setAdapter(this.adapter);
        ViewUtils.addDivider(this.recyclerView, R.drawable.list_divider);
        this.emptyView = this.requireView().findViewById(R.id.viewNoSprays);
        this.addEntryButton = this.requireView().findViewById(R.id.buttonAddNewEntry);
        // Passing null opens the editor on a new spray.
        this.addEntryButton.setOnClickListener(view -> this.openSpray(null));
        this.requireView().findViewById(R.id.buttonCancel).setOnClickListener(view -> {
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // Cancel acts as back, and does nothing once the fragment is no longer attached to
                // an activity.
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detach in onPause, so the presenter is attached only while the fragment is
        // resumed.
        this.presenter.attach(this);
        // UUID.fromString throws IllegalArgumentException if the taskUuid argument is malformed.
        final UUID taskUuid = UUID.fromString(this.getArgs().getTaskUuid());
        // A task that is not a spray task gets the error instead of the add button.
        this.presenter.getTask(taskUuid).observe(this, task ->
                this.presenter.onTypeChanged(task == null ? null : task.getTask().getCardType()));
        this.listPresenter.observe(this.presenter.getSprays(taskUuid));
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.detach();
    }

    /** Opens the spray editor on the spray, or on a new spray when the uuid is null. */
    public void openSpray(final String sprayUuid) {
        final Bundle args = new Bundle();
        args.putString("taskUuid", this.getArgs().getTaskUuid());
        // putString keeps a null value, so for a new spray the editor receives no uuid.
        args.putString("sprayUuid", sprayUuid);
        NavHostFragment.findNavController(this).navigate(R.id.viewTaskSpray, args);
    }

    private void showList(final boolean hasSprays) {
        // Exactly one of the list and the empty view is visible at a time.
        this.recyclerView.setVisibility(hasSprays ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(hasSprays ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The sheet goes into the child fragment manager under the tag "BottomSheetLoading".
        this.showSheet(new LoadingSheet(), this.getChildFragmentManager(), "BottomSheetLoading");
    }

    @Override
    public void hideLoading() {
        this.hideProgress();
    }

    @Override
    public void showError() {
        // The add button is hidden and the empty view's text is replaced; the list's visibility is
        // left unchanged.
        this.addEntryButton.setVisibility(View.GONE);
        this.emptyView.setText(R.string.error_not_a_spray_task);
    }

    public final TaskSprayListFragmentArgs getArgs() {
        // requireArguments throws IllegalStateException if the fragment has no arguments; the
        // bundle is parsed again on each call.
        return TaskSprayListFragmentArgs.fromBundle(this.requireArguments());
    }

    /**
     * Returns a string resource id, not a layout id.
     */
    @Override
    public int getLayoutResId() {
        return R.string.spray_list_title;
    }
}
