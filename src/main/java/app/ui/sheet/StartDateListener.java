/*
 * Takes the time chosen in a time picker dialog and applies it to the owning TaskFormSheet, both
 * as its start time and as the start-time text shown on screen.
 */
package app.ui.sheet;

public final class StartDateListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {

    public final TaskFormSheet owner;

    public StartDateListener(TaskFormSheet taskFormSheet) {
        this.owner = taskFormSheet;
    }

    @Override
    public final void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog picker, int hourOfDay, int minute, int second) {
        // LocalTime.of throws DateTimeException for out-of-range fields instead of returning null.
        org.threeten.bp.LocalTime date = org.threeten.bp.LocalTime.of(hourOfDay, minute, second);
        if (date != null) {
            owner.setStartTime(date);
            owner.setStartTimeText(date);
        }
    }
}
