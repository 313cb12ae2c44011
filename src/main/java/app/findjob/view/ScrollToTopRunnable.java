package app.findjob.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable that scrolls the find-job results list back to its first position.
 */
public final class ScrollToTopRunnable implements Runnable {
	public final SearchResultsCallback owner;

	public ScrollToTopRunnable(SearchResultsCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reads the view from the owner at run time, so a view that is gone by the time this runs
		// is skipped.
		RecyclerView v = owner.this$0.recyclerView;
		if (v != null) {
			v.scrollToPosition(0);
		}
	}
}
