/*
 * Fills the fragment's implement spinner. It reads IMPLEMENT resources on the IO dispatcher and
 * sorts them by name, ignoring case. On the main thread it binds their names to an adapter,
 * preselects the resource passed in, and writes later picks back into the fragment's model.
 * fragment.implements is both the adapter's source order and the list the listener indexes into,
 * so the two must stay in the same order. The Ref constructor reads the Ref's element once, at
 * construction.
 */
package app.tortenex.flow

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.dao.ResourceRepository
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment

class ShowImplementPickerCoroutine(
    private val fragment: TorteNexFragment,
    private val implementLabel: ResourceRepository,
    private val selectedResource: Resource?
) : suspend CoroutineScope.() -> Unit {
    /**
     * The picker as TorteNexFragment launches it, from the implement the form holds; completion is
     * the launch block's, which the fragment passes as null.
     */
    constructor(
        fragment: TorteNexFragment,
        implementLabel: ResourceRepository,
        selectedResource: Ref.ObjectRef<Resource?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(fragment, implementLabel, selectedResource.element)

    /** The resources are read on the IO dispatcher (the repository's read blocks). */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { run() }

    suspend fun run(){
        // This is assigned on the IO dispatcher; the main-thread block reads it only afterwards.
        fragment.implements = implementLabel.getResourcesByType("IMPLEMENT")
            .run {
                 sortedWith(ResourceNameComparator())
            }

        // The names keep the sorted order, so adapter position n shows implements[n].
        val vehicleNames = fragment.implements.map { it.name }
        withContext(Dispatchers.Main) {
            fragment.implementAdapter = ArrayAdapter(fragment.requireContext(), R.layout.list_item_spinner, vehicleNames.toTypedArray())

            fragment.selectImplement.setAdapter(fragment.implementAdapter)

            // This is -1 when no id matches, which includes when no resource was passed.
            val selectedPosition = fragment.implements.indexOfFirst { it.id == selectedResource?.id }


            // +1 skips the spinner's hint row
            fragment.selectImplement.setSelection(selectedPosition+1)

            fragment.selectImplement.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // getOrNull turns a position outside the list into null, which clears the
                    // model's resource.
                    TorteNexFragment.getModel(fragment).resource = fragment.implements.getOrNull(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        }
    }
    /**
     * Names are lowercased before compareValues, so "alpha" sorts before "Beta".
     * Equal-but-for-case names compare as 0, and a null name sorts first.
     */
    class ResourceNameComparator : Comparator<Resource> {
        override fun compare(o1: Resource, o2: Resource): Int {
            val n1 = o1.name?.lowercase()
            val n2 = o2.name?.lowercase()
            return compareValues(n1, n2)
        }
    }
}
