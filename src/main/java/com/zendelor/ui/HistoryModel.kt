package com.zendelor.ui

import com.zendelor.domain.Workout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Build the display model for a completed-workout list: split into calendar weeks (Mon-Sun,
 * newest first), bucket by month for collapsing calendar banners, and lay out the trailing
 * 12 weeks of activity.
 */
object HistoryModel {
    private const val WEEK_MS = 7 * 24 * 60 * 60 * 1000L
    val dayFmt = SimpleDateFormat("d", Locale.getDefault())  // e.g. "15"
    val weekdayFmt = SimpleDateFormat("EEE", Locale.getDefault()) // e.g. "Mon"/"Mo"

    private fun startOfDay(c: Calendar) {
        c[Calendar.HOUR_OF_DAY] = 0; c[Calendar.MINUTE] = 0; c[Calendar.SECOND] = 0; c[Calendar.MILLISECOND] = 0
    }

    /** Monday 00:00 local time for the week containing [ms]. */
    private fun weekStart(ms: Long): Long {
        val c = Calendar.getInstance().apply { timeInMillis = ms }
        startOfDay(c)
        // Maps DAY_OF_WEEK onto days since Monday, e.g. Sunday (1) gives (1-2+7)%7 = 6, so Sunday
        // belongs to the week before.
        val offset = (c[Calendar.DAY_OF_WEEK] - Calendar.MONDAY + 7) % 7
        c.add(Calendar.DATE, -offset)
        return c.timeInMillis
    }

    /** 1st of the calendar month containing [ms]: the stable month-bucket key. */
    private fun monthKey(ms: Long): Long {
        val c = Calendar.getInstance().apply { timeInMillis = ms }
        startOfDay(c)
        // Time is cleared first so every instant in the month yields the same key.
        c[Calendar.DAY_OF_MONTH] = 1
        return c.timeInMillis
    }

    /** A calendar week: its sessions, an optional collapsing month banner, and a pre-formatted range. */
    data class Week(
        val startMillis: Long,
        val workouts: List<Workout>,
        val monthBanner: String?,
        val title: String,
        val summary: String,
    )

    /** [completed] should be newest-first; banners appear on each month's first completed week. */
    fun weeks(completed: List<Workout>, metric: Boolean): List<Week> {
        val order = mutableListOf<Long>()
        val byWeek = LinkedHashMap<Long, MutableList<Workout>>()
        // Per-month totals for the collapsing calendar banner: session count and volume.
        val monthSessions = LinkedHashMap<Long, Int>()
        val monthVolume = LinkedHashMap<Long, Double>()
        for (w in completed) { // newest-first, so each bucket stays newest-first internally
            // Sessions without a completion time are skipped entirely and count toward no week or
            // month.
            val at = w.completedAt ?: continue
            val wk = weekStart(at)
            // order records first appearance, so weeks come out in the input's newest-first order.
            if (wk !in byWeek) { byWeek[wk] = mutableListOf(); order.add(wk) }
            byWeek[wk]!!.add(w)
            val mk = monthKey(at)
            monthSessions[mk] = (monthSessions[mk] ?: 0) + 1
            monthVolume[mk] = (monthVolume[mk] ?: 0.0) + w.totalVolumeKg
        }
        val bannered = mutableSetOf<Long>()
        val now = System.currentTimeMillis()
        val thisWk = weekStart(now)
        /**
         * Subtracting a fixed 7 days before snapping still lands in the previous Monday week,
         * since weekStart re-aligns to midnight.
         */
        val lastWk = weekStart(now - WEEK_MS)
        return order.map { wk ->
            val ws = byWeek[wk]!!
            // Banner once per month, on the month's first week encountered (newest-first).
            val banner = monthKey(ws.first().completedAt ?: wk).let { mk ->
                if (bannered.add(mk)) {
                    val n = monthSessions[mk] ?: 0
                    // A week spanning two months is bannered under the month of its newest
                    // session, so the older month may get its banner on a later week.
                    val parts = mutableListOf(monthFmt.format(Date(mk)), "$n ${plural(n, "session")}")
                    (monthVolume[mk] ?: 0.0).let { if (it > 0.0) parts.add(Format.tonnage(it, metric)) }
                    // The month total includes every session in that month, not only those in the
                    // bannered week.
                    parts.joinToString(" \u00b7 ").uppercase()
                } else null
            }
            val title = when (wk) {
                thisWk -> "This week"
                lastWk -> "Last week"
                else -> {
                    // The opening day drops its month name when the range stays within one month
                    // ("9–15 Jun" vs "30 Jun–6 Jul", "28 Dec–3 Jan").
                    val end = wk + 6 * 24 * 60 * 60 * 1000L
                    // end is Sunday at the same clock time, six fixed days on; across a DST change
                    // that can be an hour off midnight but stays on Sunday.
                    val sameMonth = monthKey(wk) == monthKey(end)
                    val first = (if (sameMonth) dayOnly else dayMonth).format(Date(wk))
                    val last = dayMonth.format(Date(end))
                    "$first–$last"
                }
            }
            val vol = ws.sumOf { it.totalVolumeKg }
            val summary = buildList {
                add("${ws.size} ${plural(ws.size, "session")}")
                // Volume is left out when zero, so bodyweight-only weeks show just the session
                // count.
                if (vol > 0.0) add(Format.tonnage(vol, metric))
            }.joinToString(" \u00b7 ")
            Week(wk, ws, banner, title, summary)
        }
    }

    private val monthFmt = SimpleDateFormat("MMMM", Locale.getDefault())
    private val dayMonth = SimpleDateFormat("d MMM", Locale.getDefault())
    private val dayOnly = SimpleDateFormat("d", Locale.getDefault())

    /** Trailing 12 calendar weeks of session counts, oldest → this week. */
    fun last12Weeks(completed: List<Workout>): List<WeekBar> {
        val byWeek = HashMap<Long, Int>()
        // Keys must be exact Monday-midnight millis to match the lookups below.
        completed.forEach { w -> w.completedAt?.let { byWeek[weekStart(it)] = (byWeek[weekStart(it)] ?: 0) + 1 } }
        val thisWk = weekStart(System.currentTimeMillis())
        // Calendar-based step keeps week boundaries aligned with the Monday-midnight keys across DST transitions.
        return (11 downTo 0).map { i ->
            val c = Calendar.getInstance().apply { timeInMillis = thisWk; add(Calendar.WEEK_OF_YEAR, -i) }
            // Only i == 0, the current week, is flagged; weeks with no sessions show 0.
            WeekBar(byWeek[c.timeInMillis] ?: 0, i == 0)
        }
    }

    data class WeekBar(val sessions: Int, val isCurrent: Boolean)
}
