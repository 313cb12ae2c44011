/*
 * Formats, parses and computes dates and times with the ThreeTen backport, converting between
 * instants and the device's default zone. Shared formatters are set once in the static block. A
 * second group builds the day window used for time sheets and tasks. The number of past and future
 * days comes from the store AppPreferences holds, falling back to 6 when that store is unset or
 * lacks the key. Results depend on the default zone and locale at call time.
 */
package app.common;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.TemporalQuery;

public final class DateUtils {

  /**
   * Text of the form date, T, time, then an offset such as +12:00 or Z; parseDate reads this form
   * and formatDate, getCurrentDate2 and getNowUtcDate write it, so their output parses back.
   */
  public static final DateTimeFormatter dateFormat;
  public static final DateTimeFormatter isoFormat;
  /**
   * Pads to at least two digits: 5 becomes 05 and 45 stays 45; formatDuration uses it for the
   * minutes part.
   */
  public static final DecimalFormat twoDigitFormat;
  public static final DateUtils INSTANCE;
  /** A date alone, as the server's query parameters take it: "2024-05-01". */
  public static final DateTimeFormatter DATE_ONLY_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

  /**
   * Converts to the default zone and prints a 12-hour clock with an AM/PM marker: 21:05 local time
   * gives 09:05 PM in an English locale.
   */
  public static final String formatTime(Instant instant) {
    Intrinsics.checkNotNullParameter(instant, "instant");
    ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
    Intrinsics.checkNotNullExpressionValue(zonedDateTime, "instant.atZone(ZoneId.systemDefault())");
    Intrinsics.checkNotNullParameter(zonedDateTime, "zonedDateTime");
    String formatted = zonedDateTime.format(DateTimeFormatter.ofPattern("hh:mm a")).toString();
    return formatted;
  }

  public static final String formatLocalTime(LocalTime time) {
    Intrinsics.checkNotNullParameter(time, "time");
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
    Jdk8Methods.requireNonNull(formatter, "formatter");
    return formatter.format(time).toString();
  }

  /**
   * Gives the current local clock time the default zone's present offset, so the text carries the
   * device's offset rather than Z.
   */
  public static final String getCurrentDate2() {
    ZonedDateTime date = ZonedDateTime.of(LocalDateTime.now(), ZoneId.systemDefault());
    Intrinsics.checkNotNullExpressionValue(date, "LocalDateTime.now().atZo\u2026neOffset.systemDefault())");
    String formatted = date.format(dateFormat);
    Intrinsics.checkNotNullExpressionValue(formatted, "getCurrentDate().format(DATE_FORMAT)");
    return formatted;
  }

  /** The time sheet form stamps a new entry's creation with this name. */
  public static String getCurrentDate() {
    return getCurrentDate2();
  }

  /**
   * Returns the parsed instant shown in the default zone: 10:00+00:00 read on a device at +12:00
   * yields 22:00+12:00. Malformed text prints a stack trace and returns null; only a null argument
   * throws.
   */
  public static final ZonedDateTime parseDate(String dateString) {
    Intrinsics.checkNotNullParameter(dateString, "dateString");
    ZonedDateTime zonedDateTime;
    try {
      DateTimeFormatter formatter = dateFormat;
      TemporalQuery<org.threeten.bp.OffsetDateTime> query = org.threeten.bp.OffsetDateTime.FROM;
      Jdk8Methods.requireNonNull(formatter, "formatter");
      org.threeten.bp.OffsetDateTime parsed = formatter.parse(dateString, org.threeten.bp.OffsetDateTime.FROM);
      zonedDateTime = ZonedDateTime.ofInstant(parsed.toLocalDateTime(), parsed.getOffset(), ZoneId.systemDefault());
    } catch (Exception e) {
      e.printStackTrace();
      zonedDateTime = null;
    }

    return zonedDateTime;
  }

  /**
   * A null instant, or a failed conversion, gives null instead of throwing.
   */
  public static final ZonedDateTime toZonedDateTime(Instant instant) {
    ZonedDateTime zonedDateTime = null;
    if (instant != null) {
      try {
        zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return zonedDateTime;
  }

  /** Midnight of the current day, as the time sheet controller asks for it. */
  public static final LocalDateTime getNowWithoutHoursMinutes() {
    return getCurrentTimeTruncated();
  }

  // Subtracts each time-of-day component from the current date-time.
  public static final LocalDateTime getCurrentTimeTruncated() {
    LocalDateTime now = LocalDateTime.now();
    Intrinsics.checkNotNullExpressionValue(now, "now");
    LocalTime time = now.toLocalTime();
    int hour = time.getHour();
    int minute = time.getMinute();
    int second = time.getSecond();
    int nano = time.getNano();
    // Example: 14:37:12.5 minus 14 hours, 37 minutes, 12 seconds and 500000000 nanoseconds leaves
    // 00:00 of the same day.
    LocalDateTime truncated = now.minusHours(hour);
    truncated = truncated.minusMinutes(minute);
    truncated = truncated.minusSeconds(second);
    truncated = truncated.minusNanos(nano);
    Intrinsics.checkNotNullExpressionValue(truncated, "now");
    return truncated;
  }

  /**
   * Midnight in the default zone, pastDays days before today; with the default of 6 the window
   * covers today plus the six days before it.
   */
  public static final Instant getPastWindowStart() {
    SharedPreferences preferences = AppPreferences.preferences;
    // getPastWindowDate uses the same key and the same fallback of 6, so the two methods agree.
    int pastDays = preferences != null ? preferences.getInt("pastDays", 6) : 6;

    Instant start = LocalDate.now(ZoneId.systemDefault()).minusDays((long) pastDays).atStartOfDay(ZoneId.systemDefault()).toInstant();
    Intrinsics.checkNotNullExpressionValue(start, "LocalDate.now(ZoneId.sys\u2026temDefault()).toInstant()");
    return start;
  }

  /**
   * Short month name in the default locale, a space, then the unpadded day: day 7 of March gives
   * Mar 7 in English.
   */
  public static final String formatMonthDay(ZonedDateTime zonedDateTime) {
    Intrinsics.checkNotNullParameter(zonedDateTime, "zonedDateTime");
    Object[] args = new Object[2];
    String monthName;
    Month month = zonedDateTime.toLocalDate().getMonth();
    if (month != null) {
      TextStyle style = TextStyle.SHORT;
      Locale locale = Locale.getDefault();
      org.threeten.bp.format.DateTimeFormatterBuilder builder = new org.threeten.bp.format.DateTimeFormatterBuilder();
      builder.appendText(org.threeten.bp.temporal.ChronoField.MONTH_OF_YEAR, style);
      monthName = builder.toFormatter(locale).format(month);
    } else {
      monthName = null;
    }

    args[0] = monthName;
    args[1] = Integer.valueOf(zonedDateTime.getDayOfMonth());
    String formatted = String.format("%s %s", Arrays.copyOf(args, 2));
    Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
    return formatted;
  }

  /**
   * Short month, two-digit day and full weekday name in the default locale: day 3 of June, a
   * Monday, gives Jun 03, Monday.
   */
  public static final String formatLocalDate(LocalDate localDate) {
    Intrinsics.checkNotNullParameter(localDate, "localDate");
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM dd, eeee");
    Jdk8Methods.requireNonNull(formatter, "formatter");
    String formatted = formatter.format(localDate);
    Intrinsics.checkNotNullExpressionValue(formatted, "localDate.format(DateTim\u2026.ofPattern(formatString))");
    return formatted;
  }

  /**
   * Today plus futureDays, or plus 6 when the store or the key is missing; getTaskWindowEnd builds
   * its end instant from this date.
   */
  public static final LocalDate getFutureWindowDate() {
    LocalDate todaysDate = LocalDate.now();
    SharedPreferences preferences = AppPreferences.preferences;
    int futureDays = preferences != null ? preferences.getInt("futureDays", 6) : 6;

    LocalDate date = todaysDate.plusDays((long) futureDays);
    Intrinsics.checkNotNullExpressionValue(date, "LocalDate.now().plusDays\u2026indowFutureDays.toLong())");
    return date;
  }

  public static final LocalDate getPastWindowDate() {
    LocalDate todaysDate = LocalDate.now();
    SharedPreferences preferences = AppPreferences.preferences;
    int pastDays = preferences != null ? preferences.getInt("pastDays", 6) : 6;

    LocalDate date = todaysDate.minusDays((long) pastDays);
    Intrinsics.checkNotNullExpressionValue(date, "LocalDate.now().minusDay\u2026kWindowPastDays.toLong())");
    return date;
  }

  public static final String formatDate(ZonedDateTime zonedDateTime) {
    Intrinsics.checkNotNullParameter(zonedDateTime, "zonedDateTime");
    return zonedDateTime.format(dateFormat).toString();
  }

  /**
   * Whole hours, then the remaining minutes padded to two digits: 125 minutes gives 2h:05m. Null
   * and zero both give the empty string, and toMinutes drops any leftover seconds.
   */
  public static final String formatDuration(org.threeten.bp.Duration duration) {
    return duration != null && !duration.isZero() ? (duration.toMinutes() / (long) 60) + "h:" + twoDigitFormat.format(duration.toMinutes() % (long) 60) + "m" : "";
  }

  /**
   * The offset part is always Z, whatever the device zone.
   */
  public static final String getNowUtcDate() {
    String formatted = ZonedDateTime.now(ZoneOffset.UTC).format(dateFormat);
    Intrinsics.checkNotNullExpressionValue(formatted, "ZonedDateTime.now(ZoneOf\u2026.UTC).format(DATE_FORMAT)");
    return formatted;
  }

  public static final String formatLongDate(ZonedDateTime zonedDateTime) {
    Intrinsics.checkNotNullParameter(zonedDateTime, "zonedDateTime");
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy");
    String formatted = formatter.format(zonedDateTime);
    Intrinsics.checkNotNullExpressionValue(formatted, "DateTimeFormatter.ofPatt\u2026y\").format(zonedDateTime)");
    return formatted;
  }

  /**
   * Midnight at the start of the next day, so a range ending here includes all of localDate.
   */
  public static final Instant toEndInstant(LocalDate localDate) {
    Intrinsics.checkNotNullParameter(localDate, "localDate");
    Instant end = localDate.plusDays(1L).atStartOfDay(ZoneId.systemDefault()).toInstant();
    Intrinsics.checkNotNullExpressionValue(end, "localDate.plusDays(1).at\u2026temDefault()).toInstant()");
    return end;
  }

  public static final String formatDateTime(ZonedDateTime zonedDateTime) {
    Intrinsics.checkNotNullParameter(zonedDateTime, "zonedDateTime");
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a, dd MMM yyy");
    String formatted = formatter.format(zonedDateTime);
    Intrinsics.checkNotNullExpressionValue(formatted, "DateTimeFormatter.ofPatt\u2026y\").format(zonedDateTime)");
    return formatted;
  }

  /**
   * With 6 future days this is midnight at the start of the seventh day from today.
   */
  public static final Instant getTaskWindowEnd() {
    Instant end = getFutureWindowDate().plusDays(1L).atStartOfDay(ZoneId.systemDefault()).toInstant();
    Intrinsics.checkNotNullExpressionValue(end, "getTaskWindowEndDate().p\u2026temDefault()).toInstant()");
    return end;
  }

  static {
    // Static initializers run in text order, so this block finishes before the instance field
    // below is set, and instance holds this object rather than null.
    INSTANCE = new DateUtils();
    dateFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    isoFormat = DateTimeFormatter.ISO_LOCAL_TIME;
    twoDigitFormat = new DecimalFormat("00");
  }

  /**
   * The instance under the name the task screens, the weather sheet and the finish presenter read it
   * by (DateUtilsCalls.kt holds the calls the presenter makes on it).
   */
  public static final DateUtils instance = INSTANCE;
}
