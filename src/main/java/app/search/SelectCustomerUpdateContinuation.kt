/*
 * Searches resources for the query and publishes any non-null result to searchResults.
 */
package app.search

internal suspend fun selectCustomerUpdateContinuation(
    owner: BottomSheetSelectResource,
    query: String
) {
    owner.searchResources(query)?.let { owner.searchResults.value = it }
}
