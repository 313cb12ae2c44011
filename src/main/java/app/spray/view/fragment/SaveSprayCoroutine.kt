/*
 * Checks and saves a spray record from the fields of a task spray fragment, then goes back on the
 * main thread. The shared boolean flag stops the save once the check fails.
 */
package app.spray.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.ui.taskspray.view.TaskSprayFragment
import java.util.UUID

class SaveSprayCoroutine(
    private val fragment: TaskSprayFragment,
    private val uuid: UUID,
    private val callback: Ref.BooleanRef
) {
    suspend fun invokeSuspend() {
        // A null view model also fails here, since the result is compared with true.
        if (fragment.viewModel?.canPostSpray(uuid) != true) {
            withContext(Dispatchers.Main) {
                fragment.showMessage(fragment.noProductsError)
            }
            callback.element = true
        }
        // This also returns when the caller passed the flag in already true. Blank or non-numeric
        // fields reach saveSpray as null.
        if (callback.element) return

        fragment.viewModel?.saveSpray(
            uuid,
            fragment.paddocksInput?.text?.toString(),
            fragment.sizeInput?.text?.toString()?.toDoubleOrNull(),
            fragment.waterUsedInput?.text?.toString()?.toDoubleOrNull(),
            fragment.withholdingPeriodInput?.text?.toString()?.toDoubleOrNull(),
            fragment.getTaskUuid(),
            fragment.commentInput?.text?.toString()
        )
        withContext(Dispatchers.Main) {
            fragment.activity?.onBackPressed()
        }
    }
}
