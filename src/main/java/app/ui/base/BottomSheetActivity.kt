/*
 * Base activity that calls initialize at creation and setupViews on every start, and tracks one
 * bottom sheet in the sheet field. showSheet records the sheet it shows, and hideProgress
 * dismisses that recorded sheet and then clears the field. showMessage calls hideProgress first,
 * so the previous sheet is dismissed before the message sheet is shown.
 */
package app.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.sheet.MessageSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.InetAddress

abstract class BottomSheetActivity: AppCompatActivity(), ViewContract {
    var sheet: BottomSheetDialogFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onStart() {
        super.onStart()
        // setupViews runs on each start, including a return from the background, not only once per
        // creation.
        setupViews()
    }

    override fun showMessage(message: String) {
        hideProgress()
        showSheet(MessageSheet(message), tag = "BottomSheetMessage")
    }

    override fun hideProgress() {
        val isDismissAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !(isFinishing || isDestroyed || isActivityTransitionRunning)
        } else {
            !(isFinishing && !isDestroyed)
        }
        if (isDismissAllowed) {
            sheet?.let {
                // Dismissing after the fragment manager has saved its state throws, so a saved
                // state, a removal in progress or a detached sheet leaves both the sheet and the
                // field unchanged.
                val stateSaved = it.fragmentManager?.isStateSaved ?: false
                val canBeDismissed = !it.isDetached && !(stateSaved || it.isRemoving)
                if (canBeDismissed) {
                    it.dismiss()
                    sheet = null
                }
            }
        }
    }

    override fun loadString(res: Int): String {
        return getString(res)
    }

    fun isOnline(): Boolean {
        return try {
            val address = InetAddress.getByName("google.com")
            address.toString() != ""
        } catch (e: Exception) {
            false
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 2)
    }

    /**
     * The field is overwritten without dismissing any sheet already recorded, and the activity's
     * supportFragmentManager is used when no manager is given.
     */
    fun showSheet(sheet: BottomSheetDialogFragment, manager: FragmentManager? = null, tag: String) {
        this.sheet = sheet
        sheet.show((manager ?: supportFragmentManager), tag)
    }
}
