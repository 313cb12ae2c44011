package app.ui.loadweight.contract

import nz.tordemex.jobflow.data.job.model.LoadWeight

/** The cartage presenter's suspending save, which its Java interface (LoadWeightPresenter) cannot declare. */
interface LoadWeightSave {
    /**
     * Callable only from a coroutine or another suspend function.
     */
    suspend fun saveLoadWeight(loadWeight: LoadWeight)
}
