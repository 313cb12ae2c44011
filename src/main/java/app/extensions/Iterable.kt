/*
 * Applies a suspending transform to every element concurrently, returning results in the
 * iterable's order.
 */
package app.extensions

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Iterable<T>.mapAsync(transform: suspend (T) -> R): List<R> =
    coroutineScope {
        val nextTransform = { it: T ->
            async {
                transform(it)
            }
        }

        // Any failing transform makes awaitAll throw, cancelling the others.
        mapTo(LinkedHashSet(), nextTransform).awaitAll()
    }
