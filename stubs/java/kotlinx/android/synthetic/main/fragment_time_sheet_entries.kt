/*
 * Stand-in for the view properties that the kotlin-android-extensions compiler plugin made from
 * the layout fragment_time_sheet_entries (see fragment_time_sheet.kt beside this file for why).
 * Only the ids the code uses.
 */
@file:JvmName("FragmentTimeSheetEntriesViews")

package kotlinx.android.synthetic.main.fragment_time_sheet_entries

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import nz.tordemex.JobFlow.R

val Fragment.buttonAddNewEntry: Button
    get() = requireView().findViewById<Button>(R.id.buttonAddNewEntry)!!

val Fragment.buttonCancel: Button
    get() = requireView().findViewById<Button>(R.id.buttonCancel)!!

val Fragment.textViewDayIsLocked: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewDayIsLocked)!!

val Fragment.recyclerViewTimeSheet: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewTimeSheet)!!
