package app.common

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ErrorResult
import app.extensions.Result2
import app.extensions.Success
import app.ui.base.Presenter
import app.ui.base.ViewContract
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import nz.tordemex.jobflow.ui.taskfinish.view.TaskFinishFragment
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import retrofit2.Response

/**
 * The app's coroutine scope: screens, presenters, controllers and workers implement it. Those that
 * don't give their own coroutineContext get the default one.
 */
interface AppCoroutineScope : CoroutineScope {

    /**
     * A getter, not a stored value: every read builds a fresh context with its own SupervisorJob.
     * Coroutines launched from two reads share no job, so cancelling one leaves the other running.
     * An implementer that wants one job for all of its work overrides this.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultContext()

    /**
     * Same as ViewUtils.attachView: it only calls setView.
     */
    companion object {
        /** A presenter's attach as the finish presenter calls it: it keeps the view. */
        @JvmStatic
        fun <V : ViewContract> startMain(presenter: Presenter<V>, view: V) = presenter.setView(view)
    }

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

        /**
         * Each alias below builds a new context per call, so no two callers share a job.
         */
        @JvmStatic fun getDefaultContext() = defaultContext()
        @JvmStatic fun defaultCoroutineContext() = defaultContext()
        @JvmStatic fun coroutineContext() = defaultContext()
        @JvmStatic fun getScopeContext() = defaultContext()
        @JvmStatic fun mainContext() = defaultContext()
        /**
         * A property, yet each read builds a new context too.
         */
        @JvmStatic val mainContext get() = defaultContext()
        @JvmStatic fun dispatcherContext() = defaultContext()
        @JvmStatic fun createCoroutineContext() = defaultContext()
        @JvmStatic fun provideContext() = defaultContext()
        @JvmStatic fun presenterCoroutineContext() = defaultContext()
        @JvmStatic fun appCoroutineContext() = defaultContext()

        /** A scope on the default context, for work such as debounced searches. */
        @JvmStatic fun uiScope(): CoroutineScope = CoroutineScope(defaultContext())
        /**
         * Each call returns a new scope with a job of its own.
         */
        @JvmStatic fun debounceScope() = uiScope()

        /** Lines the list's rows apart with the given drawable. */
        @JvmStatic
        fun addDivider(recyclerView: RecyclerView, @DrawableRes divider: Int) {
            // VERTICAL: the divider is drawn between the rows of a vertically laid-out list.
            val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            // When getDrawable gives null, the decoration keeps its default divider.
            ContextCompat.getDrawable(recyclerView.context, divider)?.let { decoration.setDrawable(it) }
            // RecyclerView's member addItemDecoration wins over the Int extension below, so this
            // does not recurse. A second call on the same list stacks another decoration.
            recyclerView.addItemDecoration(decoration)
        }

        /**
         * Aliases of addDivider.
         */
        @JvmStatic fun setItemVerticalDivider(recyclerView: RecyclerView, @DrawableRes divider: Int) = addDivider(recyclerView, divider)
        @JvmStatic fun setDivider(recyclerView: RecyclerView, @DrawableRes divider: Int) = addDivider(recyclerView, divider)
        /**
         * JvmName keeps this apart from the static addDivider(RecyclerView, Int), which has the
         * same JVM signature.
         */
        @JvmName("addDividerTo") fun RecyclerView.addDivider(@DrawableRes divider: Int) = addDivider(this, divider)
        fun RecyclerView.decorate(@DrawableRes divider: Int) = addDivider(this, divider)
        /**
         * RecyclerView's own addItemDecoration takes a decoration, not an Int, so an Int argument
         * reaches this extension.
         */
        fun RecyclerView.addItemDecoration(@DrawableRes divider: Int) = addDivider(this, divider)

        /** A presenter's attach: it keeps the view until it is detached. */
        @JvmStatic
        fun <V : ViewContract> attachView(presenter: Presenter<V>, view: V) = presenter.setView(view)

        /**
         * Aliases of attachView.
         */
        @JvmStatic fun <V : ViewContract> bindView(presenter: Presenter<V>, view: V) = attachView(presenter, view)

        /** Glide's requests for the screen that holds the view (the task rows' status icons). */
        @JvmStatic fun getRequestManager(view: View): RequestManager = Glide.with(view)
        @JvmStatic fun <V : ViewContract> attach(presenter: Presenter<V>, view: V) = attachView(presenter, view)
        @JvmStatic fun <V : ViewContract> bind(presenter: Presenter<V>, view: V) = attachView(presenter, view)

        @JvmStatic fun formatDuration(duration: Duration?): String = DateUtils.formatDuration(duration)

        /** The finish screen's add product (or material) button: the selector for any template, sold. */
        @JvmStatic
        fun openProductSelector(fragment: TaskFinishFragment, isProduct: Boolean) =
            fragment.showProductSheet(isProduct, null, null, null, "SELL")

        /** A date picker opened on the given day; the listener gets the day picked. */
        @JvmStatic
        fun newDatePicker(listener: DatePickerDialog.OnDateSetListener, date: ZonedDateTime, context: Context): DatePickerDialog =
            DatePickerDialog.newInstance(listener, date.year, date.monthValue - 1, date.dayOfMonth)

        /**
         * Alias of newDatePicker. The picker's month is zero-based, so March (monthValue 3) opens
         * as 2.
         */
        @JvmStatic
        fun createDatePickerDialog(listener: DatePickerDialog.OnDateSetListener, date: ZonedDateTime, context: Context) =
            newDatePicker(listener, date, context)

        /** A 24-hour time picker opened on the given time. */
        @JvmStatic
        fun newTimePickerDialog(listener: TimePickerDialog.OnTimeSetListener, time: LocalTime, context: Context): TimePickerDialog =
            TimePickerDialog.newInstance(listener, time.hour, time.minute, true)

        /**
         * A function that hands on only the last value it was given in each delayMs, in the given
         * scope.
         */
        @JvmStatic
        fun <T> debounce(coroutineScope: CoroutineScope, destinationFunction: (T) -> Unit, delayMs: Long = 300L): (T) -> Unit =
            JobLaunchLambda(ObjectRef<T>(), ObjectRef<Job>(), coroutineScope.coroutineContext, delayMs, destinationFunction)

        /** The call's result: Success with the value, or ErrorResult with what it threw. */
        suspend fun <T> Deferred<T>.safeAwait(): Result2<T> = try {
            // Catches Exception, not Throwable, so Errors still propagate. A CancellationException
            // from await also comes back as ErrorResult instead of being rethrown.
            Success(await())
        } catch (e: Exception) {
            ErrorResult(e)
        }

        /** The block's result: Success with its value, or ErrorResult with what it threw. */
        suspend fun <T> safeFetchingData(block: suspend () -> T): Result2<T> = try {
            // Same catch as safeAwait: any Exception, cancellation included, becomes ErrorResult.
            Success(block())
        } catch (e: Exception) {
            ErrorResult(e)
        }

        /** The value of a Success; null for an ErrorResult. */
        fun <T> Result2<T>.getOrNull(): T? = (this as? Success<T>)?.value

        /**
         * Aliases of getOrNull.
         */
        fun <T> Result2<T>.unwrap(): T? = getOrNull()
        fun <T> Result2<T>.unwrapResult(): T? = getOrNull()
        fun <T> Result2<T>.dataOrNull(): T? = getOrNull()
        @JvmStatic fun <T> valueOrNull(result: Result2<T>): T? = result.getOrNull()
        /**
         * The cast to T is not checked at runtime, so a wrong T fails later, where the value is
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> Result2<*>.toBody(): T? = getOrNull() as T?

        /** The body of a successful response; null for none or an unsuccessful one. */
        @Suppress("UNCHECKED_CAST")
        fun <T> Response<*>?.unwrapSuccess(): T? = if (this != null && isSuccessful) body() as T? else null

        /** The response of the call, or null when it threw. */
        @JvmStatic
        suspend fun <T> await(call: Deferred<Response<T>>): Response<T>? = call.safeAwait().getOrNull()

        /**
         * Aliases of await.
         */
        @JvmStatic suspend fun <T> awaitOrNull(call: Deferred<Response<T>>): Response<T>? = await(call)
        @JvmStatic suspend fun <T> awaitResponse(call: Deferred<Response<T>>): Response<T>? = await(call)
        /**
         * JvmName avoids a clash with the static awaitOrNull(Deferred, Continuation) above, which
         * has the same JVM signature.
         */
        @JvmName("awaitOrNullOf") suspend fun <T> Deferred<Response<T>>.awaitOrNull(): Response<T>? = await(this)

        /** Null for null, empty or blank text; the text otherwise. */
        @JvmStatic fun nullIfBlank(text: String?): String? = if (text.isNullOrBlank()) null else text
        /**
         * Alias of nullIfBlank.
         */
        @JvmStatic fun blankToNull(text: String?): String? = nullIfBlank(text)

        /** Text without leading or trailing whitespace. */
        @JvmStatic fun clean(text: String): String = text.trim()

        /** Hands the value to the setter when there is one. */
        @JvmStatic
        fun <T> applyIfPresent(value: T?, setter: (T) -> Unit) {
            // Null leaves the setter uncalled, so whatever it sets keeps its old value.
            if (value != null) setter(value)
        }

        /** Puts each item through the input in turn. */
        suspend fun <T> processEach(items: List<T>, input: app.dao.SupportInput<T>) {
            // One item at a time, in list order; the first item that throws stops the rest.
            for (item in items) input.invoke(item)
        }

        /** Runs the action on each item in turn. */
        suspend fun <T> List<T>.forEachBatch(action: suspend (T) -> Unit) {
            // Sequential too: an item starts only after the one before it has finished, and a
            // throw stops the loop.
            for (item in this) action(item)
        }

        /** Runs the action on every item at once and returns when all are done. */
        suspend fun <T> Iterable<T>.forEachAsync(action: suspend (T) -> Unit) {
            // coroutineScope waits for every child. If one fails, it cancels the rest and
            // rethrows. An empty list returns at once.
            coroutineScope { map { async { action(it) } }.awaitAll() }
        }
    }
}
