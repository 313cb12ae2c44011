/*
 * Pages one comment into a CommentAdapter through its CommentListAdapter presenter, lays out the
 * list, and clicks the first row. It then checks that the presenter's itemListener received
 * exactly that comment. The presenter forwards each paged list to the adapter through
 * dataCallback, so both callbacks are wired before observe is called.
 */
package app.comment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.presenter.CommentListAdapter
import app.comment.view.CommentAdapter
import app.network.core.DataSourceFactory
import nz.tordemex.jobflow.data.job.model.Comment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A comment row's click reaches the list presenter, which hands the row's comment on. */
@RunWith(RobolectricTestRunner::class)
class CommentRowClickTest {

    @Test
    fun rowClickReachesPresenter() {
        // setup() takes the activity to resumed, so the list gets a window and can be measured,
        // laid out and clicked.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val comment = Comment().apply { author = "Ana"; this.comment = "Gate is locked" }
        val presenter = CommentListAdapter(activity)
        val adapter = CommentAdapter(presenter)
        val clicked = mutableListOf<Comment>()
        // Without this forwarding the adapter stays empty, the wait below runs out, and the click
        // throws on a null holder.
        presenter.dataCallback = { adapter.submitList(it) }
        presenter.itemListener = { clicked += it }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)

        // The factory yields a one-comment list paged 50 at a time, so the single comment lands on
        // the first page.
        presenter.observe(DataSourceFactory<Comment> { listOf(comment) }.toLiveData(Config(50)))
        val deadline = System.currentTimeMillis() + 5000
        // Paging results arrive through the main looper, so the looper is idled until a row
        // appears or 5 seconds pass.
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A RecyclerView only creates view holders during layout, so position 0 has no holder
        // until these two calls run.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(listOf(comment), clicked)
    }
}
