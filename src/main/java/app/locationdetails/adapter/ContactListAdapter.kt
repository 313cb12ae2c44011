/*
 * Shows paged Contact rows in a RecyclerView, inflating the contact item layout for each row and
 * giving every view holder the adapter's presenter.
 */
package app.locationdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.tordemex.JobFlow.R
import app.base.mvp.PagedBinder
import nz.tordemex.jobflow.data.job.model.Contact
import app.ui.base.BaseListAdapter
import ui.contacts.ContactView
import ui.contacts.ContactPresenter

class ContactListAdapter(listPresenter: PagedBinder<Contact, ContactView>) :
    BaseListAdapter<Contact, ContactView>(listPresenter) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses one layout. The cast needs the adapter's
        // presenter to be a ContactPresenter, or it throws ClassCastException.
        return ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_contact, parent, false),
            presenter as ContactPresenter
        )
    }
}
