/*
 * Stand-in for the view properties that the kotlin-android-extensions compiler plugin made from
 * the layout fragment_notes (import kotlinx.android.synthetic.main.fragment_notes.*).
 * The plugin no longer runs with this build's Kotlin 1.9 compiler (1.9.24 refuses to, and 1.7.21
 * is built for the embeddable compiler), so the properties that the code reads are written here:
 * each finds its view by id in the fragment's view. Only the ids the code uses.
 */
@file:JvmName("FragmentNotesViews")

package kotlinx.android.synthetic.main.fragment_notes

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import nz.tordemex.JobFlow.R

val Fragment.recyclerViewActivityNotes: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewActivityNotes)!!

val Fragment.recyclerViewSiteNotes: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewSiteNotes)!!

val Fragment.recyclerViewFiles: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewFiles)!!

val Fragment.recyclerViewAddressFiles: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewAddressFiles)!!

val Fragment.textViewJobNoteTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewJobNoteTitle)!!

val Fragment.textViewJobNoteContent: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewJobNoteContent)!!

val Fragment.textViewNoteTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewNoteTitle)!!

val Fragment.textViewTaskNoteTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewTaskNoteTitle)!!

val Fragment.textViewTaskNoteContent: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewTaskNoteContent)!!

val Fragment.textViewSiteNoteTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewSiteNoteTitle)!!

val Fragment.textViewActivityNoteTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewActivityNoteTitle)!!

val Fragment.textViewFilesTitle: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewFilesTitle)!!

val Fragment.buttonAddAttachment: Button
    get() = requireView().findViewById<Button>(R.id.buttonAddAttachment)!!

val Fragment.buttonShowActivityLog: ImageButton
    get() = requireView().findViewById<ImageButton>(R.id.buttonShowActivityLog)!!

val Fragment.viewNoNotes: View
    get() = requireView().findViewById<View>(R.id.viewNoNotes)!!

val Fragment.viewNoFiles: View
    get() = requireView().findViewById<View>(R.id.viewNoFiles)!!

val Fragment.viewNoAddressFiles: View
    get() = requireView().findViewById<View>(R.id.viewNoAddressFiles)!!
