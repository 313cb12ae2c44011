/*
 * Stand-in for paging-common-ktx 2.x, which no registry serves (Maven Central has only the 3.x
 * line): the Config builder function the app calls, handing on to paging 2.1.2's
 * PagedList.Config.Builder.
 */
package androidx.paging

fun Config(pageSize: Int, enablePlaceholders: Boolean = true): PagedList.Config =
    PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(enablePlaceholders).build()
