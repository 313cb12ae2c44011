/*
 * A text watcher that passes each edited text of two or more characters to update, so "ab" is
 * forwarded while "a" is ignored.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher

class ResourceSearchWatcher(private val update: ((String) -> Unit)): TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val searchString = p0.toString()
        if (searchString.length < 2) {
            return
        }
        update.invoke(searchString)
    }

}
