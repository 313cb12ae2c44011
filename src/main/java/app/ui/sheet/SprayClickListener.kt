/*
 * Turns a tap on the spray product sheet's save or cancel button into a result for that sheet's
 * callbacks. Each instance is bound to one button by its index. On save it reads and writes the
 * sheet's fields directly. It validates the inputs, fills a SprayProductTemplateRelation and
 * passes it to onSave. Cancel sends null to onCancel.
 */
package app.ui.sheet

import android.view.View
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.ProductTemplate
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation

internal class SprayClickListener(
  private val index: Int,
  private val sheet: SprayProductSheet
) :
    View.OnClickListener {
  override fun onClick(v: View?) {
    when (index) {
      SAVE_BUTTON -> sheet.run {
        // Checks run in order and stop at the first failure, so one tap flags at most one field:
        // e.g. an empty custom name and an empty rate show only the name error.
        val valid = when {
          isCustom && customProductInput?.text.isNullOrEmpty() -> {
            customProductInput?.error = getString(R.string.error_no_value_set)
            false
          }
          !isCustom && productIndex == null -> {
            productSpinner?.error = getString(R.string.error_no_value_set)
            false
          }
          // A null rate input skips this check, because null == true is false.
          applicationRateInput?.text?.isEmpty() == true -> {
            applicationRateInput?.error = getString(R.string.error_no_value_set)
            false
          }
          unitIndex != null -> true
          else -> {
            unitSpinner?.error = getString(R.string.error_no_value_set)
            false
          }
        }
        if (valid) {
          // An existing relation is edited in place, so the caller's object changes, and a new one
          // is made only when the sheet has none.
          val relationship = relation ?: SprayProductTemplateRelation()
          val (name: String?, id: Int?) = if (isCustom) {
            // Custom entries get id 0 and the typed name rather than a template's id and name.
            Pair(customProductInput?.text?.toString(), 0)
          } else {
            val template: ProductTemplate? =
              productTemplates?.get(productIndex ?: SprayProductSheet.DEFAULT_INDEX)?.productTemplate
            Pair(template?.name, template?.id)
          }
          relationship.apply {
            this.name = name
            this.productTemplateId = id
            locallyCreated = true
            rate = try {
              // A null input turns into the text "null", and text like "abc" also parses to null,
              // so rate ends up null instead of throwing; "2.5" gives 2.5.
              applicationRateInput?.text.toString().toDoubleOrNull()
            } catch (e: Exception) {
              null
            }
            sprayUuid = sprayId
            suppliedByCustomer = suppliedSwitch?.isChecked
            // unitIndex is non-null here because validation passed, so DEFAULT_INDEX only guards
            // the type.
            unit = unitNames?.get(unitIndex ?: SprayProductSheet.DEFAULT_INDEX)

          }.also {
            onSave?.accept(it)
          }
        }
      }
      CANCEL_BUTTON -> sheet.onCancel?.accept(null)
      else -> throw NullPointerException()
    }
  }

  companion object {
    const val SAVE_BUTTON = 0
    const val CANCEL_BUTTON = 1
  }
}
