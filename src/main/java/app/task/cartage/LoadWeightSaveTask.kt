package app.task.cartage

import nz.tordemex.jobflow.data.job.model.LoadWeight
import nz.tordemex.jobflow.ui.taskcartage.view.TaskCartageFragment

class LoadWeightSaveTask(
    private val fragment: TaskCartageFragment.SaveLoadListener,
    private val loadWeight: LoadWeight
) {
    suspend operator fun invoke() {
        // Does nothing when the outer fragment has no presenter, so the weight is silently not
        // saved.
        fragment.outerFragment.loadWeightPresenter?.saveLoadWeight(loadWeight)
    }
}
