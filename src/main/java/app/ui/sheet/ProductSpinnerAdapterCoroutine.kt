/*
 * Fills a SprayProductSheet's spinner with the templates that fit its spray and preselects the
 * current relation's template. The invoke operator reads relation, sprayId and sprayType from the
 * fragment and writes the filtered, name-sorted list back into productTemplates. On the main
 * thread it then installs the adapter and a listener that keeps productIndex in step with the
 * spinner.
 */
package app.ui.sheet

import android.widget.AdapterView
import android.view.View
import android.widget.ArrayAdapter
import app.dao.ProductTemplateDaoController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate

class ProductSpinnerAdapterCoroutine(private val fragment: app.ui.sheet.SprayProductSheet, private val productDao: ProductTemplateDaoController) {

    suspend operator fun invoke() {
        val currentRelationId:String? = fragment.relation?.productTemplateId?.toString()
        // templates for this spray, including the template of the current relation
        fragment.productTemplates = productDao.getListenableTemplatesByRelation(fragment.sprayId, currentRelationId)
        // No templates for this spray falls back to the full product or material list, unfiltered
        // by type; otherwise only templates whose type (PRODUCT or MATERIAL) is the spray type's are kept.
        fragment.productTemplates = if (fragment.productTemplates?.isEmpty() == true) {
            if (fragment.sprayType?.isProduct() == true) {
                productDao.getProductTemplates()
            } else {
                productDao.getMaterialTemplates()
            }
        } else {
            // If sprayType is null, only templates whose type is also null pass this comparison.
            fragment.productTemplates?.filter { productTemplate ->
                productTemplate.productTemplate.type == fragment.sprayType?.getTypeName()
            }
        }
        // Sorting by name fixes the order, so spinner entries line up with productTemplates
        // indices.
        fragment.productTemplates = fragment.productTemplates?.sortedWith(compareBy { productTemplate: InflatedProductTemplate ->
            productTemplate.productTemplate.name
        })
        val names: MutableList<String?> = ArrayList()
        for (template: InflatedProductTemplate in fragment.productTemplates ?: emptyList()) {
            // A null name is added as "", so names stays the same length as productTemplates.
            names.add(template.productTemplate.name ?: "")
        }
        withContext(Dispatchers.Main) {
            fragment.productAdapter = ArrayAdapter(fragment.requireContext(), R.layout.list_item_spinner, names.toTypedArray<String?>())
            fragment.productSpinner?.setAdapter(fragment.productAdapter)
            fragment.productSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A negative position clears productIndex.
                    fragment.productIndex = if (position >= 0) position else null
                }
            }
        }
        if (fragment.relation != null) {
            // Matching is by name, so with duplicate names the first one wins; a name not in the
            // list gives -1, and no selection is made below.
            fragment.productIndex = names.indexOf(fragment.relation!!.name)
        }
        if (fragment.productIndex != null && fragment.productIndex!! >= 0) {
            // The spinner position is one above the index in names. Example: the relation's name
            // at index 2 selects position 3.
            fragment.productSpinner?.setSelection(fragment.productIndex!! + 1)
        }
    }
}
