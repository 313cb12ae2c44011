package app.ui.sheet;

/**
 * Receives the date picked for the task start and passes it to TaskFormSheet.
 */
public final class StartDateListener implements f.f.a.e.r.d {

    public final TaskFormSheet owner;

    public StartDateListener(TaskFormSheet taskFormSheet) {
        this.owner = taskFormSheet;
    }

    @Override
    public final void a(f.f.a.e.r picker, int year, int month, int dayOfMonth) {
        // The picker's values go to y exactly as received; no offset is applied to month.
        n.a.a.h_2 date = n.a.a.h_2.y(year, month, dayOfMonth);
        if (date != null) {
            // A null date leaves the previous start date unchanged.
            owner.startDate = date;
            owner.updateStartDate(date);
        }
    }
}
