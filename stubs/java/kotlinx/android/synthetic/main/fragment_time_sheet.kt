/*
 * Stand-in for the view properties that the kotlin-android-extensions compiler plugin made from
 * the layout fragment_time_sheet (import kotlinx.android.synthetic.main.fragment_time_sheet.*).
 * The plugin no longer runs with this build's Kotlin 1.9 compiler (1.9.24 refuses to, and 1.7.21
 * is built for the embeddable compiler), so the properties that the code reads are written here:
 * each finds its view by id in the fragment's view. Only the ids the code uses.
 */
@file:JvmName("FragmentTimeSheetViews")

package kotlinx.android.synthetic.main.fragment_time_sheet

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import nz.tordemex.JobFlow.R

val Fragment.recyclerViewTimeSheet: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewTimeSheet)!!
