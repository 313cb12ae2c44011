package app.ui.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.coroutines.CoroutineContext
import nz.tordemex.JobFlow.R

/**
 * Base bottom sheet that closes itself when it's collapsed, hidden or half expanded
 */
open class BottomSheetFragment : BottomSheetDialogFragment(), AppCoroutineScope {

    /**
     * A new context is built on every read, so jobs started here are not tied to one shared job.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.createCoroutineContext()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme; //Apply the style
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                val behavior = BottomSheetBehavior
                        .from(it)
                // Opens fully at once; with a peek height of zero a collapsed sheet would show
                // nothing.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0

                // Will listen to events and close the bottom sheet if it's moved to the bottom
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any resting state below fully expanded closes the sheet, so a partial
                        // drag down dismisses it instead of leaving it half open.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
                            dismiss()
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            }
        }
    }

    fun hideKeyboard() {
        // The cast fails if the view is gone, so call this only while the fragment has a view.
        val inputMethodManager = (view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) //hide the keyboard
    }

    /**
     * Overridden by the sheets; no sheet caches its views, so nothing is cleared.
     */
    open fun clearFindViewByIdCache() {
    }

    open fun onSheetClosed() {

    }

    /**
     * Runs for every way the sheet goes away, whether by drag, back press or dismiss, so
     * subclasses get one close hook.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onSheetClosed()
    }
}
