/*
 * Shows the comments of one job or task and lets the user post new ones. initialize() uses the
 * hasJobId flag to pick a job or task presenter, and wraps a CommentListAdapter in a
 * CommentAdapter. It also wires the adapter's first-load, empty and data callbacks to the inner
 * actions, which toggle the list against the empty view and submit pages. setupViews() looks up
 * views through a per-id cache, attaches the adapter and connects the post button and editor
 * action to a posting coroutine. onResume attaches the presenter and feeds its comment LiveData to
 * the list presenter; onPause detaches it.
 */
package app.comment.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.base.ui.BaseTaskFragment;
import app.comment.CommentListPresenter;
import app.comment.CommentListView;
import app.comment.CommentPresenter;
import app.comment.presenter.CommentListAdapter;
import app.comment.presenter.JobCommentActionPresenter;
import app.comment.presenter.TaskCommentActionPresenter;
import app.common.AppCoroutineScope;
import app.core.callbacks.SyncScheduler;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Comment;

import org.jetbrains.annotations.NotNull;

/**
 * A fragment for displaying comments associated with the
 * selected Task or Job
 */
public final class CommentFragment extends BaseTaskFragment
    implements CommentListView, AppCoroutineScope {

  public RecyclerView recyclerView;
  public CommentAdapter adapter;
  public View noCommentsView;
  public TextInputEditText commentInput;
  public ImageButton postButton;
  public CommentListPresenter listPresenter;
  public CommentPresenter presenter;
  /**
   * Fixed at construction. The no-argument constructor passes false, which selects the task
   * presenter in initialize().
   */
  public final boolean hasJobId;

  /**
   * Runs as the adapter's first-load callback, showing the list and hiding the no-comments view.
   * recyclerView must already be set by setupViews(), or the call throws.
   */
  final class ShowListAction implements Function0<Unit> {

    CommentFragment fragment;

    ShowListAction(CommentFragment fragment) {
      this.fragment = fragment;
    }

    @Override public Unit invoke() {
      if (fragment.recyclerView != null) {
        fragment.recyclerView.setVisibility(View.VISIBLE);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }
      if (fragment.noCommentsView != null) {
        fragment.noCommentsView.setVisibility(View.GONE);
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Runs as the adapter's empty callback and mirrors ShowListAction: it hides the list and shows
   * the no-comments view.
   */
  final class HideListAction implements Function0<Unit> {

    CommentFragment fragment;

    HideListAction(CommentFragment fragment) {
      this.fragment = fragment;
    }

    @Override public Unit invoke() {
      if (fragment.recyclerView != null) {
        fragment.recyclerView.setVisibility(View.GONE);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }
      if (fragment.noCommentsView != null) {
        fragment.noCommentsView.setVisibility(View.VISIBLE);
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Runs as the adapter's data callback. It hands each new page list to the CommentAdapter and
   * then scrolls toward the end of the list.
   */
  final class SubmitListHandler implements Function1<PagedList<Comment>, Unit> {

    @Override public Unit invoke(PagedList<Comment> comments) {
      if (adapter != null) {
        adapter.submitList(comments);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }
      if (recyclerView != null) {
        // Uses the recycler's current item count as the scroll target, or -1 when no adapter is
        // attached. With 5 comments it scrolls to position 5.
        var count = recyclerView.getAdapter() != null
            ? recyclerView.getAdapter().getItemCount()
            : -1;
        recyclerView.smoothScrollToPosition(count);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }
      return Unit.INSTANCE;
    }
  }

  @Override public void initialize() {
    var database = (JobFlowDatabase) JobFlowDatabase.instanceHolder.get(requireContext());
    CommentPresenter presenter;
    final var workManager = new SyncScheduler(WorkManager.getInstance(requireContext()));

    if (hasJobId) {
      final var jobIdLong = getJobId();
      // The job id arrives as a string. A null id, or one that does not parse as an int such as
      // "12a", leaves presenter null, and onResume then throws.
      Integer jobId = jobIdLong != null ? StringsKt.toIntOrNull(jobIdLong) : null;
      if (jobId != null) {
        presenter = new JobCommentActionPresenter(database.getPrefsDao(),
            database.getCoordinateDao(),
            database.getCounterDao(), workManager, jobId);
      } else {
        presenter = null;
      }
    } else {
      presenter = new TaskCommentActionPresenter(database.getPrefsDao(),
          database.getCoordinateDao(),
          database.getCounterDao(), workManager, getTaskUuid());
    }
    this.presenter = presenter;

    var listAdapter = new CommentListAdapter(this);
    this.adapter = new CommentAdapter(listAdapter);
    listAdapter.firstLoadCallback = new ShowListAction(this);
    listAdapter.emptyCallback = new HideListAction(this);
    listAdapter.dataCallback = new SubmitListHandler();
    this.listPresenter = listAdapter;
  }

  public CommentFragment() {
    this(false);
  }

  public CommentFragment(boolean hasJobId) {
    this.hasJobId = hasJobId;
  }

  @Override public void onPause() {
    super.onPause();
    if (this.presenter != null) {
      this.presenter.detach();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (this.presenter != null) {
      this.presenter.attachView(this);
    }

    // A missing presenter and a null LiveData from observeComments both reach the
    // IllegalStateException below. A missing listPresenter alone returns without observing
    // anything.
    if (this.presenter != null) {
      final var comments = this.presenter.observeComments();

      if (comments != null) {
        if (this.listPresenter != null) {
          this.listPresenter.observe(comments);
        }
        return;
      }
    }
    throw new IllegalStateException("no comments");
  }

  @NotNull @Override public CoroutineContext getCoroutineContext() {
    return AppCoroutineScope.ViewUtils.getMainContext();
  }

  @Override public int getLayoutResId() {
    return R.string.comments;
  }

  @Override public void onReady() {
    // Clearing the cache drops references to views of the destroyed hierarchy, so the next
    // setupViews() looks them up again in the new view.
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.presenter != null) {
      this.presenter.attachView(this);
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_task_comment, container, false);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    
    // Runs after super.onDestroyView(), so the cached views are forgotten once the view hierarchy
    // is gone.
    onReady();
  }

  @Override public void setupViews() {
    RecyclerView recyclerView;

    // findCachedView returns null while getView() is still null, which leads to the exception
    // branch below. The adapter must already have been built by initialize().
    recyclerView = (RecyclerView) findCachedView(
        R.id.recyclerViewComments);
    this.recyclerView = recyclerView;
    if (recyclerView != null) {
      var adapter = this.adapter;
      if (adapter != null) {
        recyclerView.setAdapter(adapter);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
    }
    this.noCommentsView = findCachedView(R.id.viewNoComments);
    this.commentInput = (TextInputEditText) findCachedView(R.id.textInputEditComment);
    this.postButton = (ImageButton) findCachedView(R.id.buttonPostComment);
    if (postButton != null) {
      ImageButton postButton = this.postButton;
      if (postButton != null) {
        postButton.setOnClickListener(new View.OnClickListener() {
          @Override public final void onClick(View view) {
            // Each click launches a new coroutine running PostCommentContinuation in the
            // fragment's own scope. That scope's context is the main context returned by
            // getCoroutineContext().
            kotlinx.coroutines.BuildersKt.launch(CommentFragment.this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostCommentContinuation(CommentFragment.this, null));
          }
        });
      }
    }
    EditText input = this.commentInput;
    if (input != null) {
      input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        // Every editor action starts a post, whatever its action id; returning true marks the
        // event as handled.
        public final boolean onEditorAction(TextView it, int action, KeyEvent event) {
          kotlinx.coroutines.BuildersKt.launch(CommentFragment.this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostCommentContinuation(CommentFragment.this, null));
          return true;
        }
      });
    }
  }

  // view lookups by id, cleared again in onReady()
  public HashMap viewCache;

  /**
   * Creates the cache on first use, then returns the stored view for the id or looks it up in the
   * fragment's root view and stores it. When there is no root view yet, it returns null without
   * caching. A null lookup result is stored, but because get then yields null, the id is searched
   * again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) this.viewCache = new HashMap();

    HashMap hashMap = this.viewCache;
    View view = (View)hashMap.get(id);
    if (view == null) {
      view = this.getView();
      if (view == null) {
        return null;
      }

      view = view.findViewById(id);
       hashMap.put(id, view);
    }

    return view;
  }

}
