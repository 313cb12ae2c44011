/*
 * Loads every job template, sorts the templates by name and fills the job-type spinner with their
 * names. It then switches to the main dispatcher, sets the adapter and preselects the template
 * held in the shared reference. It also installs a listener that writes the picked template into
 * the view model. When the picked template's id differs from the stored one, the unit is reset
 * from that template's charge-out unit.
 */
package app.createjob.view

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.core.units.MeasureUnit
import app.dao.JobTemplateRepository
import app.dao.allTemplates
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.JobTemplate
import nz.tordemex.jobflow.ui.createjob.view.CreateJobFragment

class TemplatePickerCoroutine(
        private val fragment: CreateJobFragment,
        private val templateDao: JobTemplateRepository,
        private val selectedTemplate: Ref.ObjectRef<JobTemplate?>) {

    suspend operator fun invoke() {
        // A null result from the DAO is treated as no templates. The sorted list stays on the
        // fragment so that spinner positions can be mapped back to templates.
        this.fragment.jobTemplates = this.templateDao.jobTemplateDao.allTemplates()?.sortedWith(TemplateNameComparator()) ?: emptyList()
        val nameList: MutableList<String?> = mutableListOf<String?>()
        for (jobTemplate: JobTemplate in this.fragment.jobTemplates) {
            nameList.add(jobTemplate.name)
        }

        withContext(Dispatchers.Main) {
            this@TemplatePickerCoroutine.fragment.unusedSpinnerAdapter = ArrayAdapter(this@TemplatePickerCoroutine.fragment.requireContext(), R.layout.list_item_spinner, nameList.toTypedArray())
            this@TemplatePickerCoroutine.fragment.selectJobType.adapter = this@TemplatePickerCoroutine.fragment.unusedSpinnerAdapter
            // With no preselected template, or one missing from the list so that indexOfFirst
            // gives -1, the selection becomes -1 + 1 = 0.
            var index: Int = Companion.defaultIndex
            this@TemplatePickerCoroutine.selectedTemplate.element?.let { selectedTemplate ->
                val selectedTemplateId = selectedTemplate.id
                index = this@TemplatePickerCoroutine.fragment.jobTemplates.indexOfFirst { it.id == selectedTemplateId }
            }
            // shifted by one for the spinner's hint entry
            this@TemplatePickerCoroutine.fragment.selectJobType.setSelection(index + 1)
            this@TemplatePickerCoroutine.fragment.selectJobType.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    Log.d("CreateJobFragment", "Template selected")
                    val jobTemplate = fragment.jobTemplates.getOrNull(pos)
                    val chargeOutUnit = jobTemplate?.chargeOutUnit
                    val templateId = jobTemplate?.id
                    // Reselecting the same template keeps the current unit; only a different id,
                    // including a change to or from null, resets it.
                    val templateChanged = templateId != CreateJobFragment.getModel(fragment).jobTemplate?.id
                    CreateJobFragment.getModel(fragment).jobTemplate = jobTemplate
                    if (templateChanged) {
                        // Falls back to HA when MeasureUnit.parse yields null.
                        CreateJobFragment.getModel(fragment).viewState = MeasureUnit.parse(chargeOutUnit) ?: MeasureUnit.HA
                        fragment.selectUnit(CreateJobFragment.getModel(fragment).viewState)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })
        }


    }

    companion object {
        private val defaultIndex: Int = -1
    }
}
