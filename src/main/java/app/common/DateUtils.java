package app.common;

import android.content.SharedPreferences;

import i.s.c.k_2;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import n.a.a.e_2;
import n.a.a.f_2;
import n.a.a.g_2;
import n.a.a.h_2;
import n.a.a.i_2;
import n.a.a.q;
import n.a.a.r;
import n.a.a.t;
import n.a.a.v.b_2;
import n.a.a.v.m_2;
import n.a.a.x.l_2;

/**
 * Date and time helpers; all zone work uses the device's system default zone.
 */
public final class DateUtils {

  public static final b_2 dateFormat;
  public static final b_2 isoFormat;
  public static final DecimalFormat twoDigitFormat;
  public static final DateUtils INSTANCE;

  public static final String formatTime(e_2 instant) {
    k_2.f(instant, "instant");
    // Converts the instant to local wall time before formatting, so the text follows the device
    // zone.
    t zonedDateTime = t.O(instant, q.t());
    k_2.e(zonedDateTime, "instant.atZone(ZoneId.systemDefault())");
    k_2.f(zonedDateTime, "zonedDateTime");
    // hh is a 12-hour clock with an AM/PM marker, for example "02:05 PM".
    String formatted = zonedDateTime.H(b_2.b("hh:mm a")).toString();
    return formatted;
  }

  public static final String formatLocalTime(h_2 time) {
    k_2.f(time, "time");
    b_2 formatter = b_2.b("hh:mm a");
    a.b_2.y(formatter, "formatter");
    return formatter.a(time).toString();
  }

  public static final String getCurrentDate2() {
    t date = t.N(g_2.H(), q.t());
    k_2.e(date, "LocalDateTime.now().atZo\u2026neOffset.systemDefault())");
    String formatted = date.H(dateFormat);
    k_2.e(formatted, "getCurrentDate().format(DATE_FORMAT)");
    return formatted;
  }

  /**
   * Gives null rather than throwing when the text does not match dateFormat.
   */
  public static final t parseDate(String dateString) {
    k_2.f(dateString, "dateString");
    t zonedDateTime;
    try {
      b_2 formatter = dateFormat;
      l_2<n.a.a.k_2> query = n.a.a.k_2.f_4;
      a.b_2.y(formatter, "formatter");
      n.a.a.k_2 parsed = formatter.d(dateString, n.a.a.k_2.f_4);
      // The parsed date and time are placed in the system zone, not in any zone the text carries.
      zonedDateTime = t.P(parsed.g, parsed.h, q.t());
    } catch (Exception e) {
      e.printStackTrace();
      zonedDateTime = null;
    }

    return zonedDateTime;
  }

  /**
   * Null input, or a conversion that throws, both give null.
   */
  public static final t toZonedDateTime(e_2 instant) {
    t zonedDateTime = null;
    if (instant != null) {
      try {
        zonedDateTime = t.O(instant, q.t());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return zonedDateTime;
  }

  // Subtracts each time-of-day component from the current date-time.
  public static final g_2 getCurrentTimeTruncated() {
    g_2 now = g_2.H();
    k_2.e(now, "now");
    h_2 time = now.i;
    byte hour = time.k;
    byte minute = time.l;
    byte second = time.m;
    int nano = time.n_3;
    // Each step takes away one component, so the result is midnight of the current day.
    g_2 truncated = now.P(now.h, hour, 0L, 0L, 0L, -1);
    truncated = truncated.P(truncated.h, 0L, minute, 0L, 0L, -1);
    truncated = truncated.P(truncated.h, 0L, 0L, second, 0L, -1);
    truncated = truncated.P(truncated.h, 0L, 0L, 0L, nano, -1);
    k_2.e(truncated, "now");
    return truncated;
  }

  public static final e_2 getPastWindowStart() {
    SharedPreferences preferences = AppPreferences.preferences;
    // Window sizes default to 6 days when unset or when preferences is null.
    int pastDays = preferences != null ? preferences.getInt("pastDays", 6) : 6;

    // Start of the local day pastDays ago; for example with 6 the window starts at midnight six
    // days back.
    e_2 start = f_2.U(q.t()).Q((long) pastDays).C(q.t()).y();
    k_2.e(start, "LocalDate.now(ZoneId.sys\u2026temDefault()).toInstant()");
    return start;
  }

  public static final String formatMonthDay(t zonedDateTime) {
    k_2.f(zonedDateTime, "zonedDateTime");
    Object[] args = new Object[2];
    String monthName;
    i_2 month = zonedDateTime.g.h.L();
    if (month != null) {
      m_2 style = m_2.SHORT;
      Locale locale = Locale.getDefault();
      n.a.a.v.c builder = new n.a.a.v.c();
      builder.j(n.a.a.x.a.MONTH_OF_YEAR, style);
      monthName = builder.r(locale).a(month);
    } else {
      monthName = null;
    }

    args[0] = monthName;
    // The day of month is not zero-padded, for example "Mar 5".
    args[1] = Integer.valueOf(zonedDateTime.g.h.k);
    String formatted = String.format("%s %s", Arrays.copyOf(args, 2));
    k_2.e(formatted, "java.lang.String.format(format, *args)");
    return formatted;
  }

  public static final String formatLocalDate(f_2 localDate) {
    k_2.f(localDate, "localDate");
    b_2 formatter = b_2.b("MMM dd, eeee");
    a.b_2.y(formatter, "formatter");
    String formatted = formatter.a(localDate);
    k_2.e(formatted, "localDate.format(DateTim\u2026.ofPattern(formatString))");
    return formatted;
  }

  public static final f_2 getFutureWindowDate() {
    f_2 todaysDate = f_2.S();
    SharedPreferences preferences = AppPreferences.preferences;
    int futureDays = preferences != null ? preferences.getInt("futureDays", 6) : 6;

    f_2 date = todaysDate.b0((long) futureDays);
    k_2.e(date, "LocalDate.now().plusDays\u2026indowFutureDays.toLong())");
    return date;
  }

  public static final f_2 getPastWindowDate() {
    f_2 todaysDate = f_2.S();
    SharedPreferences preferences = AppPreferences.preferences;
    int pastDays = preferences != null ? preferences.getInt("pastDays", 6) : 6;

    f_2 date = todaysDate.Q((long) pastDays);
    k_2.e(date, "LocalDate.now().minusDay\u2026kWindowPastDays.toLong())");
    return date;
  }

  public static final String formatDate(t zonedDateTime) {
    k_2.f(zonedDateTime, "zonedDateTime");
    return zonedDateTime.H(dateFormat).toString();
  }

  public static final String formatDuration(n.a.a.d duration) {
    // Null or zero durations give "". Example: 125 minutes becomes "2h:05m".
    return duration != null && !duration.h() ? (duration.s() / (long) 60) + "h:" + twoDigitFormat.format(duration.s() % (long) 60) + "m" : "";
  }

  public static final String getNowUtcDate() {
    // Uses UTC, unlike the other helpers, which use the system zone.
    String formatted = t.M(r.i).H(dateFormat);
    k_2.e(formatted, "ZonedDateTime.now(ZoneOf\u2026.UTC).format(DATE_FORMAT)");
    return formatted;
  }

  public static final String formatLongDate(t zonedDateTime) {
    k_2.f(zonedDateTime, "zonedDateTime");
    b_2 formatter = b_2.b("EEEE, dd MMMM yyyy");
    String formatted = formatter.a(zonedDateTime);
    k_2.e(formatted, "DateTimeFormatter.ofPatt\u2026y\").format(zonedDateTime)");
    return formatted;
  }

  public static final e_2 toEndInstant(f_2 localDate) {
    k_2.f(localDate, "localDate");
    // The exclusive end: midnight at the start of the next local day.
    e_2 end = localDate.b0(1L).C(q.t()).y();
    k_2.e(end, "localDate.plusDays(1).at\u2026temDefault()).toInstant()");
    return end;
  }

  public static final String formatDateTime(t zonedDateTime) {
    k_2.f(zonedDateTime, "zonedDateTime");
    b_2 formatter = b_2.b("hh:mm a, dd MMM yyy");
    String formatted = formatter.a(zonedDateTime);
    k_2.e(formatted, "DateTimeFormatter.ofPatt\u2026y\").format(zonedDateTime)");
    return formatted;
  }

  public static final e_2 getTaskWindowEnd() {
    // The end is likewise exclusive: the start of the day after the future window date.
    e_2 end = getFutureWindowDate().b0(1L).C(q.t()).y();
    k_2.e(end, "getTaskWindowEndDate().p\u2026temDefault()).toInstant()");
    return end;
  }

  static {
    INSTANCE = null;
    // dateFormat and isoFormat are fixed library formatters and are shared between threads.
    dateFormat = b_2.e;
    isoFormat = b_2.b_4;
    twoDigitFormat = new DecimalFormat("00");
  }
}
