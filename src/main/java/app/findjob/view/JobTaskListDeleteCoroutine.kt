package app.findjob.view

private suspend fun deleteJobTask(listener: DeleteConfirmListener, id: Long?) {
    // A null id throws NullPointerException before deleteTask runs.
    listener.fragment.viewModelFind.deleteTask(listener.anchorView.context, id!!)
}
