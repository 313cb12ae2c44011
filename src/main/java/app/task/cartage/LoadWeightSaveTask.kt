/*
 * Wraps saving one load weight as a suspend function of CoroutineScope, so it can be passed
 * straight to a coroutine launch. Running it asks the outer fragment's load weight presenter to
 * save the entry.
 */
package app.task.cartage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nz.tordemex.jobflow.data.job.model.LoadWeight
import nz.tordemex.jobflow.ui.taskcartage.view.TaskCartageFragment

class LoadWeightSaveTask(
    private val fragment: TaskCartageFragment.SaveLoadListener,
    private val loadWeight: LoadWeight
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        // If the presenter is null, nothing is saved and no error is raised.
        fragment.outerFragment.loadWeightPresenter?.saveLoadWeight(loadWeight)
    }

    /** As the screen launches it: with the continuation of the launch's own making (none). */
    constructor(fragment: TaskCartageFragment.SaveLoadListener, loadWeight: LoadWeight,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment, loadWeight)

    /**
     * The scope is ignored, so the save runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
