package app.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's coroutine scope: screens, presenters, controllers and workers implement it. Those that
 * don't give their own coroutineContext get the default one.
 */
interface AppCoroutineScope : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultContext()

    /**
     * The app's shared helpers; the code calls each under the names it uses.
     */
    object ViewUtils {

        /**
         * A new context on every call: the main thread, under a supervisor job of its own, so one
         * failed child does not cancel the others.
         */
        @JvmStatic
        fun defaultContext(): CoroutineContext = SupervisorJob() + Dispatchers.Main

        @JvmStatic fun getDefaultContext() = defaultContext()
        @JvmStatic fun defaultCoroutineContext() = defaultContext()
        @JvmStatic fun coroutineContext() = defaultContext()
        @JvmStatic fun getScopeContext() = defaultContext()
        @JvmStatic fun mainContext() = defaultContext()
        @JvmStatic val mainContext get() = defaultContext()
        @JvmStatic fun dispatcherContext() = defaultContext()
        @JvmStatic fun createCoroutineContext() = defaultContext()
        @JvmStatic fun provideContext() = defaultContext()
        @JvmStatic fun presenterCoroutineContext() = defaultContext()
        @JvmStatic fun appCoroutineContext() = defaultContext()

        /** A scope of its own for work that outlives no screen, such as debounced searches. */
        @JvmStatic fun uiScope(): CoroutineScope = CoroutineScope(defaultContext())
        @JvmStatic fun debounceScope() = uiScope()
    }
}
