package app.tortenex.flow

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.dao.ResourceRepository as ResourceLookupInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment

// Body of the coroutine launched by TorteNexFragment.showVehiclePicker
suspend fun setupVehiclesSpinner(fragment: TorteNexFragment, resourceLookupInteractor: ResourceLookupInteractor, resourceToSelect: Resource? = null) {
    // Sorted by lowercased name, with unnamed vehicles first, in the same order used for the
    // adapter below.
    val vehicles = resourceLookupInteractor.getResourcesByType("VEHICLE").sortedWith(compareBy { it.name?.lowercase() })
    // Must match the adapter order, because the listener maps a spinner position back to this
    // list.
    fragment.vehicles = vehicles

    val vehicleNames = vehicles.map { it.name }
    // Spinner and adapter changes are made on the main thread.
    withContext(Dispatchers.Main) {
        fragment.vehicleAdapter = ArrayAdapter(fragment.requireContext(), nz.tordemex.JobFlow.R.layout.list_item_spinner, vehicleNames.toTypedArray())
        fragment.selectVehicle.adapter = fragment.vehicleAdapter

        // Preselect the given vehicle by id; a missing vehicle gives index -1
        val defaultIndex = (resourceToSelect?.let { selected -> fragment.vehicles.indexOfFirst { it.id == selected.id } } ?: -1) + 1

        // A null or unmatched vehicle gives index 0, which selects the first entry.
        fragment.selectVehicle.setSelection(defaultIndex)
        fragment.selectVehicle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An out-of-range position stores a null vehicle instead of throwing.
                val vehicle = fragment.vehicles.getOrNull(position)
                fragment.model.vehicle = vehicle
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

/**
 * The vehicles picker as TorteNexFragment launches it, from the vehicle the form holds; completion
 * is the launch block's, which the fragment passes as null. The resources are read on the IO
 * dispatcher (the repository's read blocks), the spinner set up on the main thread.
 */
class VehiclePickerCoroutine(
    private val fragment: TorteNexFragment,
    private val resourceLookupInteractor: ResourceLookupInteractor,
    private val resourceToSelect: Ref.ObjectRef<Resource?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        setupVehiclesSpinner(fragment, resourceLookupInteractor, resourceToSelect.element)
    }
}
