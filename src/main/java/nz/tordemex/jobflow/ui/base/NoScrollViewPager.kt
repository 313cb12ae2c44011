package nz.tordemex.jobflow.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The task and job screens' pager: swiping between pages works only while paging is enabled;
 * pages can always be chosen through setCurrentItem.
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Off by default, so swiping stays disabled until this is set to true.
     */
    var pagingEnabled = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(ev)

    /**
     * Returning false lets the pages' own views still receive touches while paging is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        pagingEnabled && super.onInterceptTouchEvent(ev)
}
