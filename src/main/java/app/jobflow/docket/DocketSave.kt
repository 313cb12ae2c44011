package app.jobflow.docket

/**
 * The dashboard presenter's suspending logout (saveDocket), which its Java interface
 * (DocketViewModel) cannot declare.
 */
interface DocketSave {
    /**
     * Suspends until the logout is done; callers must be in a coroutine.
     */
    suspend fun saveDocket()
}
