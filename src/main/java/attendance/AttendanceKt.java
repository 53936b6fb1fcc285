/*
 * Builds attendance views from a JSON rule and JSON clock records. buildDayEntries works out one
 * day's expected periods from one of three sources: the given list for today, a fixed rule's
 * weekdays and dates, or the records' own exp_start/exp_end. It pairs each period with a record
 * and turns it into a clock-in and a clock-out AttNode through buildDayEntry. buildMonthSummary
 * calls buildDayEntries for each day of a month up to today and tallies late, early and missing
 * marks. evaluateLocation separately judges a location fix and a WiFi name against an
 * AttendanceEnv. Date and time text is parsed and formatted in the Asia/Shanghai zone, so day
 * boundaries and weekdays follow that zone rather than the device's.
 */
package attendance;

import kotlin.Pair;
import E2.w_2;

import F2.N_2;
import F2.r_2;
import F2.s_2;
import F2.z_2;

import I2.b_2;

import T2.t_2;

import c3.v_2;
import c3.x_2;

import com.garmevex.work.core.location.Geo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.schedule.AdminKitKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class AttendanceKt {
   /**
    * Every formatter from createFormatter and the Calendar in weekdayIndex use this zone, so
    * "yyyy-MM-dd" strings and epoch seconds convert consistently.
    */
   public static final TimeZone shanghaiZone;
   /**
    * Code-to-label pairs filled in the static block; the codes match the in_status/out_status
    * values that buildDayEntry reads.
    */
   public static final List attendanceTypes;
   public static final Map approvalStatuses;
   public static final Map scheduleModes;

   /**
    * The date is converted to its day start, moved by whole days, then turned back into text.
    * Negative days step backwards. The extra hour keeps the instant inside the target day. With
    * day start S and days = 1, the instant S + 86400 + 3600 formats as the next date.
    */
   public static final String shiftDate(String date, int days) {
      // one hour past midnight of the shifted day before formatting
      return formatDate((double)((long)dayStartEpoch(date) + (long)days * 86400L + 3600L));
   }

   /**
    * Returns clock-in/clock-out pairs for one date, ordered by period index. nowEpoch and
    * todayDate decide whether an unclocked entry is MISSING or PENDING. todayPeriods is trusted
    * only when date is today and the list is non-empty.
    */
   public static final List buildDayEntries(String date, long nowEpoch, JsonObject rule, List todayPeriods, String todayDate, List records) {
      List periods = todayPeriods;
      Collection dayRecords = (Collection)(new ArrayList());
      // Records belong to a day through recordDate, which prefers work_date, so a clock-in after
      // midnight can still count for the previous work day.
      Iterator recordIterator = records.iterator();

      while(recordIterator.hasNext()) {
         Object record = recordIterator.next();
         if (t_2.c(recordDate((JsonObject)record), date)) {
            dayRecords.add(record);
         }
      }

      // The comparator is keyed on clock_in_at. Both the position-based record fallback and the
      // record-derived periods depend on this clock-in order.
      List sortedRecords = z_2.C0(dayRecords, new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            return b_2.d(AdminKitKt.getDouble((JsonObject)first, "clock_in_at"), AdminKitKt.getDouble((JsonObject)second, "clock_in_at"));
         }
      });
      // An absent rule or rule_type leaves this empty, so it matches neither "fixed" nor "shift"
      // in the checks below.
      String ruleType = "";
      if (rule != null) {
         String value = AdminKitKt.getString(rule, "rule_type");
         if (value != null) {
            ruleType = value;
         }
      }

      // today's periods are used as given; other days are derived from the rule or the records
      if (!t_2.c(date, todayDate) || todayPeriods.isEmpty()) {
         if (rule != null && t_2.c(ruleType, "fixed")) {
            // Days before the rule's creation date are only scheduled if they already have
            // records, as the condition below shows.
            String createdDate = formatDate(AdminKitKt.getDouble(rule, "created_at"));
            List skipDates = AdminKitKt.getStringList(rule, "skip_dates");
            List mustDates = AdminKitKt.getStringList(rule, "must_dates");
            Object workDaysElement = rule.get("work_days");
            List workDays;
            // work_days must be a JSON array. Non-primitive elements, and elements whose converted
            // weekday is null, are dropped without error.
            if (workDaysElement instanceof JsonArray) {
               workDays = new ArrayList();

               for(JsonElement element : (JsonArray)workDaysElement) {
                  JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive)element : null;
                  String content;
                  if (primitive != null) {
                     content = primitive.getContent();
                  } else {
                     content = null;
                  }

                  Integer weekday;
                  if (content != null) {
                     weekday = v_2.k(content);
                  } else {
                     weekday = null;
                  }

                  if (weekday != null) {
                     workDays.add(weekday);
                  }
               }
            } else {
               workDays = r_2.k();
            }

            // The day gets no periods if it is not a must date and is either a skip date or a
            // weekday not in work_days. It also gets none if it precedes the creation date and has
            // no records. A must date on an excluded weekday is still scheduled, but the
            // creation-date test applies regardless. The dates compare as strings because
            // yyyy-MM-dd sorts in calendar order.
            if (!mustDates.contains(date) && (skipDates.contains(date) || !workDays.contains(weekdayIndex(date))) || date.compareTo(createdDate) < 0 && sortedRecords.isEmpty()) {
               periods = r_2.k();
            } else {
               // Each "HH:mm" pair is anchored to this date. Its position in the rule becomes the
               // period index.
               List parsed = parsePeriods(rule);
               periods = new ArrayList(s_2.u(parsed, 10));
               int index = 0;

               for(Object item : parsed) {
                  Pair pair = (Pair)item;
                  String start = (String)pair.component1();
                  String end = (String)pair.component2();
                  long startAt = parseEpochSeconds(date, start);
                  long endAt = parseEpochSeconds(date, end);
                  // a period ending at or before its start runs past midnight
                  if (endAt <= startAt) {
                     // For a 22:00–06:00 period, 06:00 on the same date is before 22:00, so adding
                     // a day places the end on the next morning.
                     endAt += 86400L;
                  }

                  periods.add(new AttPeriod(index, startAt, endAt));
                  ++index;
               }
            }
         } else {
            // Without a fixed rule, periods come from the records themselves. A record with
            // neither exp_start nor exp_end above zero adds no period but still uses up a
            // position.
            periods = new ArrayList();
            Iterator sortedIterator = sortedRecords.iterator();
            int index = 0;

            while(sortedIterator.hasNext()) {
               // next is taken before any period_idx override, so later records resume positional
               // numbering. For three records where only the second has period_idx 5, the indices
               // are 0, 5, 2.
               int next = index + 1;
               JsonObject record = (JsonObject)sortedIterator.next();
               long expStart = (long)AdminKitKt.getDouble(record, "exp_start");
               long expEnd = (long)AdminKitKt.getDouble(record, "exp_end");
               AttPeriod period;
               if (expStart <= 0L && expEnd <= 0L) {
                  period = null;
               } else {
                  Integer periodIdx = AdminKitKt.getIntOrNull(record, "period_idx");
                  if (!hasNonNullField(record, "period_idx")) {
                     periodIdx = null;
                  }

                  if (periodIdx != null) {
                     index = periodIdx;
                  }

                  period = new AttPeriod(index, expStart, expEnd);
               }

               if (period != null) {
                  periods.add(period);
               }

               index = next;
            }
         }
      }

      boolean isPast;
      // Lexical comparison of yyyy-MM-dd strings; a past date turns every unclocked entry into
      // MISSING.
      if (date.compareTo(todayDate) < 0) {
         isPast = true;
      } else {
         isPast = false;
      }

      ArrayList entries = new ArrayList();
      // With no periods and no records, only today under a rule that is neither fixed nor shift
      // gets the default 09:00/18:00 placeholders. Any other such day returns no entries.
      if (periods.isEmpty()) {
         if (sortedRecords.isEmpty()) {
            if (t_2.c(date, todayDate) && !t_2.c(ruleType, "fixed") && !t_2.c(ruleType, "shift")) {
               entries.add(new AttNode(true, "上班", 0, 0L, (double)0.0F, AttStatus.PENDING, "", "09:00"));
               entries.add(new AttNode(false, "下班", 0, 0L, (double)0.0F, AttStatus.PENDING, "", "18:00"));
            }

            return entries;
         }

         // With records but no expected times, each record gets an unscheduled pair. Passing false
         // for hasSchedule means these entries cannot become MISSING by the clock on today.
         Iterator sortedIterator = sortedRecords.iterator();
         int index = 0;

         while(sortedIterator.hasNext()) {
            JsonObject record = (JsonObject)sortedIterator.next();
            entries.add(buildDayEntry(true, "上班", index, 0L, record, nowEpoch, isPast, false));
            entries.add(buildDayEntry(false, "下班", index, 0L, record, nowEpoch, isPast, false));
            ++index;
         }

         return entries;
      }

      for(AttPeriod period : (List<AttPeriod>)z_2.C0(periods, new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            return b_2.d(((AttPeriod)first).getIdx(), ((AttPeriod)second).getIdx());
         }
      })) {
         Iterator sortedIterator = sortedRecords.iterator();
         Object found;
         JsonObject candidate;

         // Looks for the first record, in clock-in order, whose period_idx is present and equals
         // this period's index.
         do {
            if (!sortedIterator.hasNext()) {
               found = null;
               break;
            }

            found = sortedIterator.next();
            candidate = (JsonObject)found;
         } while(!hasNonNullField(candidate, "period_idx") || AdminKitKt.getIntOrNull(candidate, "period_idx") != period.getIdx());

         JsonObject record = (JsonObject)found;
         if (record == null) {
            // fall back to the record at the same position, unless any record carries a period index
            Object fallback = z_2.f0(sortedRecords, periods == todayPeriods ? periods.indexOf(period) : period.getIdx());

            for(Object other : sortedRecords) {
               if (hasNonNullField((JsonObject)other, "period_idx")) {
                  fallback = null;
                  break;
               }
            }

            record = (JsonObject)fallback;
         }

         String inLabel;
         // A zero start means the period has no expected time, so the plain 上班 label is shown
         // instead of one with a time.
         if (period.getStart() > 0L) {
            StringBuilder builder = new StringBuilder();
            builder.append("应上班 ");
            builder.append(formatTime((double)period.getStart()));
            inLabel = builder.toString();
         } else {
            inLabel = "上班";
         }

         String outLabel;
         if (period.getEnd() > 0L) {
            StringBuilder builder = new StringBuilder();
            builder.append("应下班 ");
            builder.append(formatTime((double)period.getEnd()));
            outLabel = builder.toString();
         } else {
            outLabel = "下班";
         }

         // Both entries of a period read the same record, one using clock_in_at and one using
         // clock_out_at.
         entries.add(buildDayEntry(true, inLabel, period.getIdx(), period.getStart(), record, nowEpoch, isPast, true));
         entries.add(buildDayEntry(false, outLabel, period.getIdx(), period.getEnd(), record, nowEpoch, isPast, true));
      }

      return entries;
   }

   /**
    * Replays buildDayEntries for each day, so monthly figures follow exactly the same period and
    * status rules as the day view.
    */
   public static final MonthStats buildMonthSummary(String month, long nowEpoch, String todayDate, JsonObject rule, List todayPeriods, List records) {
      HashSet abnormalDates = new HashSet();
      int attendedDays = 0;
      int lateCount = 0;
      int earlyCount = 0;
      int missingCount = 0;

      // Days run from the first of the month in one-day steps while c3.w_2.E holds for day and
      // month and the day is not after todayDate. Future days are never counted.
      for(String day = month + "-01"; c3.w_2.E(day, month, false, 2, (Object)null) && day.compareTo(todayDate) <= 0; day = shiftDate(day, 1)) {
         List entries = buildDayEntries(day, nowEpoch, rule, todayPeriods, todayDate, records);

         for(Object entry : entries) {
            AttNode node = (AttNode)entry;
            // A day counts as attended once any clock-in entry has an actual time, even if its
            // clock-out is missing.
            if (node.isIn() && node.getActualAt() > 0.0) {
               ++attendedDays;
               break;
            }
         }

         int late = 0;
         for(Object entry : entries) {
            if (((AttNode)entry).getTag() == AttStatus.LATE) {
               ++late;
            }
         }

         int early = 0;
         for(Object entry : entries) {
            if (((AttNode)entry).getTag() == AttStatus.EARLY) {
               ++early;
            }
         }

         int missing = 0;
         for(Object entry : entries) {
            AttNode node = (AttNode)entry;
            // ABSENT is tallied with MISSING, so missingCount covers both. PENDING entries never
            // make a day abnormal.
            if (node.getTag() == AttStatus.MISSING || node.getTag() == AttStatus.ABSENT) {
               ++missing;
            }
         }

         lateCount += late;
         earlyCount += early;
         missingCount += missing;
         if (late + early + missing > 0) {
            abnormalDates.add(day);
         }
      }

      return new MonthStats(attendedDays, lateCount, earlyCount, missingCount, abnormalDates);
   }

   /**
    * Returns a tri-state verdict: TRUE passes, FALSE fails, and null means still waiting for a
    * location fix. It also returns a headline, a detail text, the nearest location and its
    * distance, and whether the WiFi matched.
    */
   public static final EnvCheck evaluateLocation(AttendanceEnv env, AttendanceFix fix, String wifi) {
      // A source of "none", or an env with no location or WiFi set, skips all checks and passes
      // immediately.
      if (!t_2.c(env.getSource(), "none") && env.hasLocationOrWifi()) {
         boolean wifiMatched = false;
         if (wifi != null) {
            for(Object ssid : env.getWifis()) {
               if (t_2.c((String)ssid, wifi)) {
                  wifiMatched = true;
                  break;
               }
            }
         }

         boolean inRange = false;
         Double nearestDistance = null;
         AttendanceLocation nearest = null;
         Double insideDistance = null;
         AttendanceLocation inside = null;
         if (fix != null) {
            for(AttendanceLocation location : (List<AttendanceLocation>)env.getLocations()) {
               // The nearest location is tracked over all locations, whether or not the fix is
               // inside its radius. It is used for the distance shown in the detail text.
               double distanceMeters = Geo.INSTANCE.distanceMeters(fix.getLatitude(), fix.getLongitude(), location.getLatitude(), location.getLongitude());
               if (nearestDistance == null || distanceMeters < nearestDistance.doubleValue()) {
                  nearestDistance = distanceMeters;
                  nearest = location;
               }

               if (distanceMeters <= location.getRadius()) {
                  inRange = true;
                  // The headline names the nearest of the locations whose range holds the fix.
                  if (insideDistance == null || distanceMeters < insideDistance.doubleValue()) {
                     insideDistance = distanceMeters;
                     inside = location;
                  }
               }
            }
         }

         boolean noLocations = env.getLocations().isEmpty();
         boolean noWifis = env.getWifis().isEmpty();
         // without configured locations there is nothing to wait for
         boolean located = noLocations || fix != null;
         Boolean passed;
         // In require-all mode, a configured but unmatched WiFi fails at once, as does being
         // outside every range once located. Being located otherwise passes. If WiFi matched but
         // the fix is still missing, the result is null.
         if (env.isRequireAll()) {
            if (!noWifis && !wifiMatched || !noLocations && located && !inRange) {
               passed = Boolean.FALSE;
            } else if (located) {
               passed = Boolean.TRUE;
            } else {
               passed = null;
            }
         } else if (wifiMatched || !noLocations && inRange) {
            passed = Boolean.TRUE;
         } else if (located) {
            passed = Boolean.FALSE;
         } else {
            passed = null;
         }

         AttendanceLocation matched = null;
         // The headline only names a location when the fix is inside one; otherwise it falls back
         // to the WiFi name or a generic text.
         if (nearest != null && inRange) {
            matched = inside;
         }

         String title;
         if (t_2.c(passed, Boolean.TRUE)) {
            title = matched != null ? "已进入打卡范围：" + matched.getName()
                    : wifiMatched ? "已连接打卡 WiFi：" + wifi
                    : "已进入打卡范围";
         } else if (t_2.c(passed, Boolean.FALSE)) {
            title = "不在打卡范围内";
         } else {
            title = "尚未定位";
         }

         StringBuilder builder = new StringBuilder();
         if (nearest != null && nearestDistance != null) {
            // The distance is truncated to whole meters, so 149.9 m shows as 149.
            builder.append("距「" + nearest.getName() + "」" + (int)nearestDistance.doubleValue() + " 米（范围 " + nearest.getRadius() + " 米）");
         }

         if (!noWifis) {
            if (builder.length() > 0) {
               builder.append(" · ");
            }

            String wifiDetail;
            if (wifi == null) {
               wifiDetail = "未读取到当前 WiFi";
            } else if (wifiMatched) {
               wifiDetail = "WiFi「" + wifi + "」匹配";
            } else {
               wifiDetail = "WiFi「" + wifi + "」不在白名单";
            }

            builder.append(wifiDetail);
         }

         // The out-of-range policy hint appears only in the other mode. "deny", "normal" and any
         // other value map to three different texts.
         if (t_2.c(passed, Boolean.FALSE) && !env.isRequireAll()) {
            String policy = env.getOutOfRangePolicy();
            String hint = t_2.c(policy, "deny") ? "按规则禁止在范围外打卡"
                    : t_2.c(policy, "normal") ? "范围外打卡将视为外勤（正常）"
                    : "范围外打卡将记为地点异常";
            if (builder.length() > 0) {
               builder.append("\n");
            }

            builder.append(hint);
         }

         return new EnvCheck(passed, title, builder.toString(), nearest, nearestDistance, wifiMatched);
      } else {
         // The verdict is TRUE, with no nearest location and no WiFi match.
         return new EnvCheck(true, "无需校验位置", "当前规则未限制打卡位置 / WiFi，可直接打卡", (AttendanceLocation)null, (Double)null, false);
      }
   }

   public static final String formatDate(double epochSeconds) {
      SimpleDateFormat formatter = createFormatter("yyyy-MM-dd");
      // Seconds are scaled to milliseconds and truncated to long, so fractions of a millisecond
      // are dropped.
      String formatted = formatter.format(new Date((long)(epochSeconds * (double)1000)));
      return formatted;
   }

   public static final long dayStartEpoch(String date) {
      return parseEpochSeconds(date, "00:00");
   }

   /**
    * Combines "yyyy-MM-dd" and "HH:mm" text in the Shanghai zone. A null parse result yields 0,
    * which callers treat as no time: buildDayEntry then shows 09:00/18:00 defaults.
    */
   public static final long parseEpochSeconds(String date, String hm) {
      Object result;
      try {
         result = E2.r_2.b(createFormatter("yyyy-MM-dd HH:mm").parse(date + " " + hm));
      } catch (Throwable e) {
         result = E2.r_2.b(E2.s_2.a(e));
      }

      if (E2.r_2.g(result)) {
         result = null;
      }

      Date parsed = (Date)result;
      long seconds;
      if (parsed == null) {
         seconds = 0L;
      } else {
         // Integer division drops the milliseconds, giving whole epoch seconds.
         seconds = parsed.getTime() / (long)1000;
      }

      return seconds;
   }

   /**
    * A new SimpleDateFormat is made per call. That class keeps mutable state, so instances are not
    * shared between calls.
    */
   public static final SimpleDateFormat createFormatter(String pattern) {
      SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
      formatter.setTimeZone(shanghaiZone);
      return formatter;
   }

   public static final Map getStatusLabels() {
      return approvalStatuses;
   }

   public static final List getAttendanceTypes() {
      return attendanceTypes;
   }

   /**
    * Tells apart a present value from both a missing key and an explicit JSON null. That matters
    * for period_idx, where null must not match any period.
    */
   public static final boolean hasNonNullField(JsonObject object, String key) {
      JsonElement element = (JsonElement)object.get(key);
      return element != null && !(element instanceof JsonNull);
   }

   public static final String formatTime(double epochSeconds) {
      SimpleDateFormat formatter = createFormatter("HH:mm");
      String formatted = formatter.format(new Date((long)(epochSeconds * (double)1000)));
      return formatted;
   }

   // Monday = 1 ... Sunday = 7
   public static final int weekdayIndex(String date) {
      Calendar calendar = Calendar.getInstance(shanghaiZone);
      // Calendar.get(7) is DAY_OF_WEEK, where Sunday is 1. Sunday maps to 7 and the rest shift
      // down by one, so Monday's 2 becomes 1, matching the work_days numbers.
      calendar.setTimeInMillis(dayStartEpoch(date) * (long)1000);
      int dayOfWeek = calendar.get(7);
      byte weekday = 7;
      if (dayOfWeek != 1) {
         weekday = (byte)(dayOfWeek - 1);
      }

      return weekday;
   }

   /**
    * Makes one entry. If the record has an actual clock time for this side, the status comes from
    * the record. Otherwise the entry is MISSING or PENDING depending on time. expectedAt of 0
    * shows 09:00 for clock-in or 18:00 for clock-out.
    */
   public static final AttNode buildDayEntry(boolean isIn, String label, int idx, long expectedAt, JsonObject record, long nowEpoch, boolean isPast, boolean hasSchedule) {
      String expectedTime;
      if (expectedAt > 0L) {
         expectedTime = formatTime((double)expectedAt);
      } else if (isIn) {
         expectedTime = "09:00";
      } else {
         expectedTime = "18:00";
      }

      double actualAt;
      if (record == null) {
         actualAt = 0.0;
      } else {
         actualAt = AdminKitKt.getDouble(record, isIn ? "clock_in_at" : "clock_out_at");
      }

      String envFlag;
      if (record != null) {
         envFlag = AdminKitKt.getString(record, "env_flag");
      } else {
         envFlag = null;
      }

      // A missing env_flag becomes an empty string, so AttNode never receives null for it.
      String envFlagText = envFlag == null ? "" : envFlag;
      if (actualAt > 0.0 && record != null) {
         String clockStatus;
         if (isIn) {
            clockStatus = AdminKitKt.getString(record, "in_status");
         } else {
            clockStatus = AdminKitKt.getString(record, "out_status");
         }

         // the per-clock status wins; the record's overall status is used only when it is blank
         AttStatus status = isIn && t_2.c(clockStatus, "late") ? AttStatus.LATE
                 : isIn && t_2.c(clockStatus, "absent") ? AttStatus.ABSENT
                 : !isIn && t_2.c(clockStatus, "early") ? AttStatus.EARLY
                 : x_2.X(clockStatus) && t_2.c(AdminKitKt.getString(record, "status"), "late") && isIn ? AttStatus.LATE
                 : x_2.X(clockStatus) && t_2.c(AdminKitKt.getString(record, "status"), "early") && !isIn ? AttStatus.EARLY
                 : AttStatus.OK;
         return new AttNode(isIn, label, idx, expectedAt, actualAt, status, envFlagText, expectedTime);
      }

      // A past day is always MISSING when unclocked. Today is MISSING only for a scheduled entry
      // whose expected time has passed, for example a 09:00 start checked at 09:05. Everything
      // else stays PENDING.
      AttStatus status = isPast || hasSchedule && expectedAt > 0L && nowEpoch >= expectedAt ? AttStatus.MISSING : AttStatus.PENDING;
      return new AttNode(isIn, label, idx, expectedAt, 0.0, status, envFlagText, expectedTime);
   }

   /**
    * The output keeps the rule's period order; buildDayEntries uses that order as the period
    * index.
    */
   public static final List parsePeriods(JsonObject rule) {
      Iterable periodObjects = AdminKitKt.getObjectList(rule, "periods");
      ArrayList pairs = new ArrayList(s_2.u(periodObjects, 10));

      for(JsonObject period : (Iterable<JsonObject>)periodObjects) {
         pairs.add(w_2.a(AdminKitKt.getString(period, "start"), AdminKitKt.getString(period, "end")));
      }

      ArrayList result = new ArrayList();
      Iterator pairIterator = pairs.iterator();

      while(pairIterator.hasNext()) {
         Object item = pairIterator.next();
         Pair pair = (Pair)item;
         if (!x_2.X((CharSequence)pair.getFirst()) && !x_2.X((CharSequence)pair.getSecond())) {
            result.add(item);
         }
      }

      return result;
   }

   /**
    * Falls back from work_date to the Shanghai calendar date of clock_in_at.
    */
   public static final String recordDate(JsonObject record) {
      String workDate = AdminKitKt.getString(record, "work_date");
      if (x_2.X((CharSequence)workDate)) {
         workDate = formatDate(AdminKitKt.getDouble(record, "clock_in_at"));
      }

      return workDate;
   }

   /**
    * Uses the same pattern and zone as formatDate, so string comparisons with record and loop
    * dates line up.
    */
   public static final String todayDate() {
      SimpleDateFormat formatter = createFormatter("yyyy-MM-dd");
      String formatted = formatter.format(new Date());
      return formatted;
   }

   static {
      // The zone is set before the label tables, and every date helper reads it.
      TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
      shanghaiZone = zone;
      attendanceTypes = r_2.n((Pair[])(new Pair[]{w_2.a("absent", "缺卡/旷工"), w_2.a("late", "迟到"), w_2.a("early", "早退"), w_2.a("abnormal", "其他异常（地点/设备异常）"), w_2.a("normal", "正常")}));
      approvalStatuses = N_2.i(new Pair[]{w_2.a("pending", "待审批"), w_2.a("approved", "已通过"), w_2.a("rejected", "已驳回"), w_2.a("cancelled", "已撤销")});
      scheduleModes = N_2.i(new Pair[]{w_2.a("fixed", "固定时间上下班"), w_2.a("shift", "按排班上下班"), w_2.a("free", "自由上下班")});
   }
}
