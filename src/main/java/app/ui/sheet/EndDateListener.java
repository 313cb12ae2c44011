package app.ui.sheet;

/**
 * Receives the date picked for the task end and passes it to TaskFormSheet.
 */
public final class EndDateListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {

    public final TaskFormSheet owner;

    public EndDateListener(TaskFormSheet taskFormSheet) {
        this.owner = taskFormSheet;
    }

    @Override
    public final void a(com.wdullaer.materialdatetimepicker.time.TimePickerDialog picker, int year, int month, int dayOfMonth) {
        // Converts the same way as StartDateListener, so both dates stay consistent.
        org.threeten.bp.LocalTime date = org.threeten.bp.LocalTime.of(year, month, dayOfMonth);
        if (date != null) {
            // A null date leaves the previous end date unchanged.
            owner.endDate = date;
            owner.updateEndDate(date);
        }
    }

}
