package app.tortenex.flow

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.dao.getAll
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.dao.user.TaskTemplateRepositoryImpl as TaskTemplateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate
import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment

// Body of the coroutine launched by TorteNexFragment.showTemplatePicker
suspend fun setupTemplatesSpinner(fragment: TorteNexFragment, taskTemplateRepository: TaskTemplateRepository, templateToSelect: TaskTemplate? = null) {
    // Case-insensitive sort by name, and templates with a null name sort first. A null result from
    // getAll becomes an empty list, so the spinner shows no items.
    val allTemplates = taskTemplateRepository.getAll()?.sortedWith(compareBy { it.name?.lowercase() }) ?: emptyList()
    // Stored in the same order as the adapter's names, so a spinner position indexes straight into
    // this list.
    fragment.taskTemplates = allTemplates
    val templateNames = allTemplates.map { it.name }

    // The adapter and spinner are views, so they are set up on the main thread. The fetch above
    // runs in the caller's context.
    withContext(Dispatchers.Main) {
        fragment.typeAdapter = ArrayAdapter(fragment.requireContext(), nz.tordemex.JobFlow.R.layout.list_item_spinner, templateNames.toTypedArray())
        fragment.selectTaskType.adapter = fragment.typeAdapter

        // Preselect the given template by id; a missing template gives index -1
        val defaultIndex = (templateToSelect?.let { selected -> fragment.taskTemplates.indexOfFirst { it.id == selected.id } } ?: -1) + 1

        // With no template given, or one not found, the index works out to 0 and the first entry
        // is selected.
        fragment.selectTaskType.setSelection(defaultIndex)
        fragment.selectTaskType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.d("TorteNexFragment", "Template selected")
                // getOrNull leaves the model's template null rather than throwing when the
                // position is outside the list.
                fragment.model.taskTemplate = fragment.taskTemplates.getOrNull(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

/**
 * The templates picker as TorteNexFragment launches it, from the template the form holds; completion
 * is the launch block's, which the fragment passes as null. The templates are read on the IO
 * dispatcher, the spinner set up on the main thread.
 */
class TemplatePickerCoroutine(
    private val fragment: TorteNexFragment,
    private val taskTemplateRepository: TaskTemplateRepository,
    private val templateToSelect: Ref.ObjectRef<TaskTemplate?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        setupTemplatesSpinner(fragment, taskTemplateRepository, templateToSelect.element)
    }
}
