/*
 * Function that always returns false; the dashboard's app bar uses it as its up fallback.
 */
package nz.tordemex.jobflow.ui.dashboard.view

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
