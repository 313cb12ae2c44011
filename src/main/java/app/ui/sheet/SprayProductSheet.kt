/*
 * Bottom sheet fragment for adding or editing one spray product entry on a spray. The caller
 * presets the public fields: relation, sprayType, sprayId, the prefill values and the onSave and
 * onCancel sinks. onCreateView binds the views and fills the spinners from those fields.
 * SprayClickListener later reads the same fields to build the result. onSaveInstanceState and
 * onCreate carry the state through recreation in a Bundle, with the callbacks stored as
 * parcelables.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.SpinnerAdapter
import android.widget.Switch
import android.widget.TextView
import app.spray.view.type.ApplicableType
import app.ui.base.BottomSheetFragment
import app.ui.base.ValueSink
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.ganfra.materialspinner.MaterialSpinner
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation
import java.util.UUID

class SprayProductSheet : BottomSheetFragment() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  var titleView: TextView? = null
  var saveButton: Button? = null
  var cancelButton: Button? = null
  /**
   * Copied onto the saved relation as sprayUuid, and stored in the Bundle as a string.
   */
  var sprayId: UUID? = null

  var productTemplates: List<InflatedProductTemplate>? = null
  /**
   * Null means no catalogue product is chosen, and save then refuses unless custom mode is on.
   */
  var productIndex: Int? = null
  var productSpinner: MaterialSpinner? = null
  var productAdapter: SpinnerAdapter? = null

  var unitNames: List<String>? = null
  var unitIndex: Int? = null
  var unitAdapter: SpinnerAdapter? = null
  var unitSpinner: MaterialSpinner? = null

  /**
   * Only used to prefill the custom product input when the view is built.
   */
  var customName: String? = null
  var customProductInput: TextInputEditText? = null
  var customProductLayout: TextInputLayout? = null
  var customSwitch: Switch? = null

  /**
   * Prefilled as text through toString, so 2.5 shows as "2.5".
   */
  var applicationRate: Double? = null
  var applicationRateInput: TextInputEditText? = null

  var suppliedSwitch: Switch? = null

  /**
   * Both sinks are put in the Bundle as parcelables so they survive recreation of the sheet.
   */
  var onSave: ValueSink<SprayProductTemplateRelation>? = null
  var onCancel: ValueSink<Void>? = null
  /**
   * When set, save changes this object in place and its unit preselects the unit spinner.
   */
  var relation: SprayProductTemplateRelation? = null

  /**
   * Set by the custom switch and read by save validation to choose between the typed name and the
   * product spinner.
   */
  var isCustom: Boolean = false
  var isSupplied: Boolean = false

  var sprayType: ApplicableType? = null

  override fun onSheetClosed() {
    return
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.bottom_sheet_spray_products, container, false)
      .also {
        titleView = it.findViewById(R.id.textViewAddSprayProductTitle)
        // A null sprayType leaves the title text null.
        titleView?.text = sprayType?.let {
          val objectString = when (it) {
            ApplicableType.SPRAY_PRODUCT -> "Spray Product"
            ApplicableType.PRODUCT_APPLIED -> "Product Applied"
            ApplicableType.SPRAY_MATERIAL -> "Spray Material"
            ApplicableType.MATERIAL_APPLIED -> "Material Applied"
          }
          getString(R.string.add_spray_product_title, objectString)
        }
        saveButton = it.findViewById<Button>(R.id.buttonSave)?.apply {
          setOnClickListener(SprayClickListener(SprayClickListener.SAVE_BUTTON, this@SprayProductSheet))
        }
        cancelButton = it.findViewById<Button>(R.id.buttonCancel)?.apply {
          setOnClickListener(SprayClickListener(SprayClickListener.CANCEL_BUTTON, this@SprayProductSheet))
        }
        productSpinner = it.findViewById<MaterialSpinner>(R.id.spinnerSprayProduct)?.also {
          // A null sprayType counts as not a product, so the hint falls back to materials.
          val isProduct = sprayType?.isProduct() ?: false
          val hint = if (isProduct) R.string.products else R.string.materials
          it.hint = getString(hint)
        }
        unitSpinner = it.findViewById(R.id.spinnerProductUnits)
        customProductInput = it.findViewById<TextInputEditText>(R.id.textInputCustomProduct)?.apply {
          setOnEditorActionListener(SprayEditorActionListener(SprayEditorActionListener.CUSTOM_PRODUCT, this@SprayProductSheet))
        }
        customProductLayout = it.findViewById(R.id.textInputLayoutCustomProduct)
        customName?.let {
          customProductInput?.setText(it)
        }
        // The listener is attached before isChecked is set below, so a restored true state also
        // swaps in the custom input. An unchanged false state leaves the layout's own visibility.
        customSwitch = it.findViewById<Switch>(R.id.switchUseCustomProduct)?.apply {
          setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
              isCustom = true
              productSpinner?.visibility = View.GONE
              customProductInput?.visibility = View.VISIBLE
              customProductLayout?.visibility = View.VISIBLE
            } else {
              isCustom = false
              productSpinner?.visibility = View.VISIBLE
              customProductInput?.visibility = View.GONE
              customProductLayout?.visibility = View.GONE
            }
          }
        }?.also {
          it.isChecked = isCustom
        }
        suppliedSwitch = it.findViewById<Switch>(R.id.switchSuppliedByCustomer)?.also {
          it.isChecked = isSupplied
        }
        applicationRateInput =
            it.findViewById<TextInputEditText>(R.id.textInputEditApplicationRate)?.apply {
              setOnEditorActionListener(SprayEditorActionListener(SprayEditorActionListener.APPLICATION_RATE, this@SprayProductSheet))
            }
        applicationRate?.let {
          applicationRateInput?.setText(it.toString())
        }
        val database = JobFlowDatabase.instanceHolder[requireContext()]
        launch { ProductSpinnerAdapterCoroutine(this@SprayProductSheet, database.scheduleDao)() }
        unitNames = resources.getStringArray(R.array.spray_units).toList()
        // A preset relation overrides any restored unitIndex. An unknown unit gives -1, which the
        // selection below skips.
        relation?.let { unitIndex = unitNames?.indexOf(it.unit) ?: -1 }
        unitAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_spinner,
            unitNames?.toTypedArray()!!
          )
          .also {
            unitSpinner?.adapter = it
          }
          .also {
            unitIndex?.run {
              if (this >= 0) {
                // The list index is shifted by one for the spinner's hint row: unit at index 2
                // selects position 3.
                unitSpinner?.setSelection(this + 1)
              }
            }
          }
        unitSpinner?.setOnItemSelectedListener(IndexSelectionListener(this))
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.run {
      sprayId = getString("spray_id")?.let { UUID.fromString(it) }
      isCustom = getBoolean("is_custom")
      isSupplied = getBoolean("is_supplied")
      // The saved position includes the spinner's hint row, so it steps back to the list index.
      productIndex = (getInt("product_index") - 1).takeIf { it >= 0 }
      // This is stored as the raw spinner position, while onCreateView adds one again when it
      // selects it.
      unitIndex = getInt("unit_index")
      // A missing key gives 0.0, which onCreateView then prefills as "0.0".
      applicationRate = getDouble("application_rate")
      onSave = getParcelable("on_save")
      onCancel = getParcelable("on_cancel")
      // A null sprayType was saved as ordinal 0, so restoring picks the first ApplicableType
      // constant.
      sprayType = ApplicableType.values()[getInt("spray_type_ordinal")]
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("spray_id", sprayId?.toString())
    outState.putString("custom_name", customProductInput?.text?.toString())
    outState.putParcelable("on_save", onSave)
    outState.putParcelable("on_cancel", onCancel)
    // A missing switch saves false rather than the current isCustom field.
    outState.putBoolean("is_custom", customSwitch?.isChecked == true)
    outState.putBoolean("is_supplied", suppliedSwitch?.isChecked == true)
    // A missing spinner saves -1, which onCreate turns into -2 and then null.
    outState.putInt("product_index", productSpinner?.selectedItemPosition ?: -1)
    outState.putInt("unit_index", unitSpinner?.selectedItemPosition ?: -1)
    outState.putInt("spray_type_ordinal", sprayType?.ordinal ?: DEFAULT_INDEX)
    // The rate is stored only when the text parses, so unparseable input leaves the key absent.
    applicationRateInput?.run {
      val value = try {
        text.toString().toDoubleOrNull()
      } catch (e: Exception) {
        null
      }
      value?.let {
        outState.putDouble("application_rate", it)
      }
    }
  }
}
