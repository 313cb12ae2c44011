package app.timesheet.presenter2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.common.DateUtils;
import app.timesheet.presenter.TimeSheetDayView;
import app.timesheet.presenter.TimeSheetPresenter;
import app.timesheet.list.DayViewHolder;

import e.s.b0;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n.a.a.d;
import n.a.a.e_2;
import n.a.a.f_2;
import n.a.a.q;
import n.a.a.t;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Builds seven consecutive days from today and matches stored entries to them by calendar date.
 */
public final class TimeSheetPresenterImpl implements TimeSheetPresenter {
    public Function2<? super f_2, ? super List<TimeSheetEntry>, Unit> onDaySelected;
    public Function1<? super b0<TimeSheetEntry>, Unit> onEntriesChanged;
    public final LifecycleOwner lifecycleOwner;
    public boolean entriesEmpty;
    public List<f_2> days;
    public List<TimeSheetEntry> entries;

    public TimeSheetPresenterImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        entriesEmpty = true;
        days = new ArrayList<>();
        entries = new ArrayList<>();
        // Seven days starting today, so position 0 is today and position 6 is six days ahead.
        for (int i = 0; i < 7; i++) {
            f_2 day = f_2.U(q.t()).Q(i);
            days.add(day);
        }
    }

    @Override
    public List<f_2> getDays() {
        return days;
    }

    @Override
    public void notifyDaySelected(int position) {
        f_2 day = days.get(position);
        List<TimeSheetEntry> dayEntries = entriesForDay(position);
        // Read into a local so the callback cannot change between the null check and the call;
        // without a listener the selection is ignored.
        Function2<? super f_2, ? super List<TimeSheetEntry>, Unit> onDaySelected = this.onDaySelected;
        if (onDaySelected != null) {
            onDaySelected.invoke(day, dayEntries);
        }
    }

    @Override
    public void bindDay(f_2 item, TimeSheetDayView view, int position) {
        String date = DateUtils.formatLocalDate(item);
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
        holder.hideLockIcon();
        boolean locked = false;
        // Stays true only when every entry has a stop time, which then hides the clock icon.
        boolean allZ = true;
        // Worked time of the day in seconds, breaks excluded
        long seconds = 0L;
        for (TimeSheetEntry entry : dayEntries) {
            if (entry.getStop() == null) {
                allZ = false;
            }
            e_2 start = entry.getStart();
            e_2 end = entry.getStop();
            long elapsed;
            if (start != null && end != null) {
                Pair<e_2, e_2> range;
                // Start and stop are ordered first so a reversed pair still gives a positive span.
                if (start.compareTo(end) > 0) {
                    range = new Pair<>(end, start);
                } else {
                    range = new Pair<>(start, end);
                }
                e_2 first = range.getFirst();
                long span = range.getSecond().h - first.h;
                Integer breakMinutes = entry.getBreakMinutes();
                // Break minutes are turned into seconds, e.g. a 3600 s span with a 15 minute break
                // counts 2700 s.
                elapsed = span - (breakMinutes != null ? breakMinutes.intValue() * 60 : 0);
            } else {
                elapsed = 0L;
            }
            seconds += elapsed;
            // An entry without a status counts as new; any other status locks the day
            String status = "NEW";
            List statuses = i.n.e_2.o(new String[]{"NEW", "CONFIRMED", "REJECTED"});
            String entryStatus = entry.getStatus();
            if (entryStatus != null) {
                status = entryStatus;
            }
            // Any status outside NEW, CONFIRMED and REJECTED marks the day locked.
            if (!statuses.contains(status)) {
                locked = true;
            }
        }
        if (locked) {
            holder.showLockIcon();
        }
        // Zero or negative totals hide the time text instead of showing 0:00.
        if (seconds > 0L) {
            d distance = d.f.o(seconds, n.a.a.x.b_2.SECONDS);
            long hours = distance.h / 3600L;
            // Minutes left over after whole hours, e.g. 9000 s gives 2 hours and 30 minutes, shown
            // as "2:30".
            long minutes = distance.s() - 60 * hours;
            holder.setTime(hours + ":" + DateUtils.twoDigitFormat.format(minutes));
        } else {
            holder.hideTimeText();
        }
        if (allZ) {
            holder.hideClockIcon();
        }
    }

    /**
     * Returns the entries whose start falls on the given day's calendar date; entries without a
     * start, or whose conversion fails, are skipped.
     */
    public final List<TimeSheetEntry> entriesForDay(int position) {
        f_2 day = days.get(position);
        ArrayList<TimeSheetEntry> dayEntries = new ArrayList<>();
        for (TimeSheetEntry entry : entries) {
            t startDate = null;
            try {
                e_2 start = entry.getStart();
                if (start != null) {
                    startDate = t.O(start, q.t());
                }
            } catch (Exception e) {}
            // Year, month and day must all match, so the same date in another year is not counted.
            if (startDate != null && day.K() == startDate.g.h.K()) {
                short month = day.j;
                f_2 startDay = startDate.g.h;
                if (month == startDay.j && day.i == startDay.i) {
                    dayEntries.add(entry);
                }
            }
        }
        return dayEntries;
    }

    @Override
    public void observeEntries(LiveData<b0<TimeSheetEntry>> data) {
        // Existing observers for this owner are removed before a new one is added, so each update
        // is handled only once.
        if (data.e()) {
            data.removeObservers(lifecycleOwner);
        }
        data.observe(lifecycleOwner, new Observer<b0<TimeSheetEntry>>() {
            @Override
            public void onChanged(b0<TimeSheetEntry> list) {
                // An empty update only sets the flag; the old entries are kept and no listener is
                // called.
                if (list.isEmpty()) {
                    entriesEmpty = true;
                } else {
                    if (entriesEmpty) {
                        entriesEmpty = false;
                    }
                    entries = list;
                    Function1<? super b0<TimeSheetEntry>, Unit> onEntriesChanged = TimeSheetPresenterImpl.this.onEntriesChanged;
                    if (onEntriesChanged != null) {
                        onEntriesChanged.invoke(list);
                    }
                }
            }
        });
    }
}
