package app.ui.sheet;

/**
 * Receives the date picked for the task end and passes it to TaskFormSheet.
 */
public final class EndDateListener implements f.f.a.e.r.d {

    public final TaskFormSheet owner;

    public EndDateListener(TaskFormSheet taskFormSheet) {
        this.owner = taskFormSheet;
    }

    @Override
    public final void a(f.f.a.e.r picker, int year, int month, int dayOfMonth) {
        // Converts the same way as StartDateListener, so both dates stay consistent.
        n.a.a.h_2 date = n.a.a.h_2.y(year, month, dayOfMonth);
        if (date != null) {
            // A null date leaves the previous end date unchanged.
            owner.endDate = date;
            owner.updateEndDate(date);
        }
    }

}
