/*
 * Stand-in for the view properties that the kotlin-android-extensions compiler plugin made from
 * the layout fragment_create_docket (import kotlinx.android.synthetic.main.fragment_create_docket.*).
 * The plugin no longer runs with this build's Kotlin 1.9 compiler, so the properties that the docket
 * screen reads are written here: each finds its view by id in the fragment's view.
 */
@file:JvmName("FragmentCreateDocketViews")

package kotlinx.android.synthetic.main.fragment_create_docket

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import fr.ganfra.materialspinner.MaterialSpinner
import nz.tordemex.JobFlow.R

/**
 * Each read searches the view tree again, but the plugin's properties cache found views per
 * fragment; requireView also throws IllegalStateException when the fragment has no view, before
 * onCreateView or after onDestroyView, where the plugin's property gave null.
 */
val Fragment.spinnerTorteNexType: MaterialSpinner
    get() = requireView().findViewById<MaterialSpinner>(R.id.spinnerTorteNexType)!!

val Fragment.spinnerDocketVehicle: MaterialSpinner
    get() = requireView().findViewById<MaterialSpinner>(R.id.spinnerDocketVehicle)!!

val Fragment.spinnerDocketImplement: MaterialSpinner
    get() = requireView().findViewById<MaterialSpinner>(R.id.spinnerDocketImplement)!!

val Fragment.buttonTorteNex: Button
    get() = requireView().findViewById<Button>(R.id.buttonTorteNex)!!

val Fragment.textViewDocketNetworkUnavailable: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewDocketNetworkUnavailable)!!

val Fragment.textInputEditSelectDocketSite: TextInputEditText
    get() = requireView().findViewById<TextInputEditText>(R.id.textInputEditSelectDocketSite)!!

val Fragment.switchUseCustomDocketSite: SwitchMaterial
    get() = requireView().findViewById<SwitchMaterial>(R.id.switchUseCustomDocketSite)!!

val Fragment.recyclerViewDocketSites: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewDocketSites)!!

val Fragment.textViewSelectedSiteName: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewSelectedSiteName)!!

val Fragment.textViewSelectedSiteAddress: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewSelectedSiteAddress)!!

val Fragment.cardViewSelectedAddress: CardView
    get() = requireView().findViewById<CardView>(R.id.cardViewSelectedAddress)!!

val Fragment.cardViewChooseAddress: CardView
    get() = requireView().findViewById<CardView>(R.id.cardViewChooseAddress)!!

val Fragment.imageViewDeleteSelectedSite: ImageView
    get() = requireView().findViewById<ImageView>(R.id.imageViewDeleteSelectedSite)!!
