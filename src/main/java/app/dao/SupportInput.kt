package app.dao

/**
 * One step that a list is put through item by item, as AppCoroutineScope.ViewUtils.processEach
 * does with the rows of a sync page.
 */
interface SupportInput<T> {
    /**
     * Suspends, so processEach waits for one item's step before it starts the next.
     */
    suspend fun invoke(item: T)
}
