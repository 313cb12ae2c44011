/*
 * Closes the keyboard when the custom product or application rate field fires an editor action. It
 * returns true so the action counts as handled, and it throws for any other index.
 */
package app.ui.sheet

import android.view.KeyEvent
import android.widget.TextView

internal class SprayEditorActionListener(
  private val index: Int,
  private val sheet: SprayProductSheet
) :
    TextView.OnEditorActionListener {
  override fun onEditorAction(
    v: TextView?,
    actionId: Int,
    event: KeyEvent?
  ): Boolean {
    when (index) {
      CUSTOM_PRODUCT -> {
        sheet.hideKeyboard()
        return true
      }
      APPLICATION_RATE -> {
        sheet.hideKeyboard()
        return true
      }
      else -> throw NullPointerException()
    }
  }

  companion object {
    const val CUSTOM_PRODUCT = 0
    const val APPLICATION_RATE = 1
  }
}
