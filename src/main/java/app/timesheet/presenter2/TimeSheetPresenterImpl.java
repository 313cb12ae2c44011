/*
 * Keeps a fixed window of the last seven days and the latest non-empty page of timesheet entries
 * taken from observed LiveData. bindDay renders each day row with its date, worked time, clock
 * icon and lock icon, computed from that day's entries. notifyDaySelected passes a day and its
 * entries to the onDaySelected callback. Both read entriesForDay, which filters the shared entries
 * list by start date. The two callback fields are optional and are set by the caller.
 */
package app.timesheet.presenter2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.common.DateUtils;
import app.timesheet.presenter.TimeSheetDayView;
import app.timesheet.presenter.TimeSheetPresenter;
import app.timesheet.list.DayViewHolder;

import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetPresenterImpl implements TimeSheetPresenter {
    /**
     * This is null until set, and selection is then silently ignored.
     */
    public Function2<? super LocalDate, ? super List<TimeSheetEntry>, Unit> onDaySelected;
    /**
     * This is called only with non-empty lists.
     */
    public Function1<? super PagedList<TimeSheetEntry>, Unit> onEntriesChanged;
    public final LifecycleOwner lifecycleOwner;
    /**
     * This starts true, and is set true on an empty update and false on the first non-empty one.
     */
    public boolean entriesEmpty;
    public List<LocalDate> days;
    /**
     * This is replaced by reference on each non-empty update. Empty updates leave the previous
     * entries in place.
     */
    public List<TimeSheetEntry> entries;

    public TimeSheetPresenterImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        entriesEmpty = true;
        days = new ArrayList<>();
        entries = new ArrayList<>();
        // Seven days back from today, so position 0 is today and position 6 is six days ago.
        for (int i = 0; i < 7; i++) {
            LocalDate day = LocalDate.now(ZoneId.systemDefault()).minusDays(i);
            days.add(day);
        }
    }

    @Override
    public List<LocalDate> getDays() {
        return days;
    }

    @Override
    public void notifyDaySelected(int position) {
        // A position outside 0..6, including RecyclerView.NO_POSITION, makes days.get throw
        // IndexOutOfBoundsException.
        LocalDate day = days.get(position);
        List<TimeSheetEntry> dayEntries = entriesForDay(position);
        Function2<? super LocalDate, ? super List<TimeSheetEntry>, Unit> onDaySelected = this.onDaySelected;
        if (onDaySelected != null) {
            onDaySelected.invoke(day, dayEntries);
        }
    }

    @Override
    public void bindDay(LocalDate item, TimeSheetDayView view, int position) {
        String date = DateUtils.formatLocalDate(item);
        // The view must be a DayViewHolder, or the cast throws ClassCastException.
        DayViewHolder holder = (DayViewHolder) view;
        holder.setDate(date);
        List<TimeSheetEntry> dayEntries = entriesForDay(position);
        if (dayEntries.isEmpty()) {
            holder.hideClockIcon();
            holder.hideTimeText();
        } else {
            holder.showClockIcon();
            holder.showTimeText();
        }
        // The lock icon is reset before the loop so a recycled row does not keep an earlier day's
        // lock. The loop shows it again only if an entry locks this day.
        holder.hideLockIcon();
        boolean locked = false;
        // This stays true only when every entry has a stop time, which includes a day with no
        // entries. In that case the clock icon is hidden at the end.
        boolean allZ = true;
        // Worked time of the day in seconds, breaks excluded
        long seconds = 0L;
        for (TimeSheetEntry entry : dayEntries) {
            if (entry.getStop() == null) {
                allZ = false;
            }
            Instant start = entry.getStart();
            Instant end = entry.getStop();
            long elapsed;
            if (start != null && end != null) {
                Pair<Instant, Instant> range;
                // A start later than the stop is swapped so the span is not negative. For example,
                // 09:00 to 17:30 is 30600 s, and a 30-minute break leaves 28800 s. An entry
                // missing either time adds 0.
                if (start.compareTo(end) > 0) {
                    range = new Pair<>(end, start);
                } else {
                    range = new Pair<>(start, end);
                }
                Instant first = range.getFirst();
                long span = range.getSecond().getEpochSecond() - first.getEpochSecond();
                Integer breakMinutes = entry.getBreakMinutes();
                elapsed = span - (breakMinutes != null ? breakMinutes.intValue() * 60 : 0);
            } else {
                elapsed = 0L;
            }
            seconds += elapsed;
            // An entry without a status counts as new; any other status locks the day
            String status = "NEW";
            List statuses = kotlin.collections.CollectionsKt.listOf(new String[]{"NEW", "CONFIRMED", "REJECTED"});
            String entryStatus = entry.getStatus();
            if (entryStatus != null) {
                status = entryStatus;
            }
            // The status is matched by exact, case-sensitive string comparison against the three
            // values.
            if (!statuses.contains(status)) {
                locked = true;
            }
        }
        if (locked) {
            holder.showLockIcon();
        }
        // For example, 27900 s gives hours 7 and minutes 465 − 420 = 45, so the text is 7, a
        // colon, then 45 as formatted by twoDigitFormat. A total of zero or less hides the time
        // text.
        if (seconds > 0L) {
            Duration distance = Duration.ofSeconds(seconds);
            long hours = distance.getSeconds() / 3600L;
            long minutes = distance.toMinutes() - 60 * hours;
            holder.setTime(hours + ":" + DateUtils.twoDigitFormat.format(minutes));
        } else {
            holder.hideTimeText();
        }
        // This overrides the clock icon shown earlier, so the icon remains only when some entry of
        // the day has no stop time.
        if (allZ) {
            holder.hideClockIcon();
        }
    }

    /**
     * Scans every held entry and keeps those whose start, in the system default zone, falls on the
     * same day-of-year, month and year as days[position], preserving list order. Entries without a
     * start, or whose conversion throws, are skipped. Each call is a full linear pass, and bindDay
     * and notifyDaySelected both repeat it.
     */
    public final List<TimeSheetEntry> entriesForDay(int position) {
        LocalDate day = days.get(position);
        ArrayList<TimeSheetEntry> dayEntries = new ArrayList<>();
        for (TimeSheetEntry entry : entries) {
            ZonedDateTime startDate = null;
            try {
                Instant start = entry.getStart();
                if (start != null) {
                    startDate = ZonedDateTime.ofInstant(start, ZoneId.systemDefault());
                }
            } catch (Exception e) {}
            if (startDate != null && day.getDayOfYear() == startDate.toLocalDate().getDayOfYear()) {
                int month = day.getMonthValue();
                LocalDate startDay = startDate.toLocalDate();
                if (month == startDay.getMonthValue() && day.getYear() == startDay.getYear()) {
                    dayEntries.add(entry);
                }
            }
        }
        return dayEntries;
    }

    @Override
    public void observeEntries(LiveData<PagedList<TimeSheetEntry>> data) {
        // removeObservers with this owner removes only observers tied to that owner. So calling
        // this again with the same owner replaces the earlier observer instead of stacking a
        // second one.
        if (data.hasObservers()) {
            data.removeObservers(lifecycleOwner);
        }
        data.observe(lifecycleOwner, new Observer<PagedList<TimeSheetEntry>>() {
            @Override
            public void onChanged(PagedList<TimeSheetEntry> list) {
                // An empty list only sets the flag. The held entries and the callback are left
                // untouched, so rows keep showing the last non-empty data.
                if (list.isEmpty()) {
                    entriesEmpty = true;
                } else {
                    if (entriesEmpty) {
                        entriesEmpty = false;
                    }
                    entries = list;
                    Function1<? super PagedList<TimeSheetEntry>, Unit> onEntriesChanged = TimeSheetPresenterImpl.this.onEntriesChanged;
                    if (onEntriesChanged != null) {
                        onEntriesChanged.invoke(list);
                    }
                }
            }
        });
    }
}
