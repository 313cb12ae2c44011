package app.findjob.view

private suspend fun deleteAssignment(holder: TaskAssignSheetListener, assignmentId: Long?) {
    // A null assignmentId throws NullPointerException before removeAssignment is called.
    holder.fragment.viewModel.removeAssignment(
        holder.itemView.context,
        assignmentId!!,
        holder.contract.resourceId()
    )
}
