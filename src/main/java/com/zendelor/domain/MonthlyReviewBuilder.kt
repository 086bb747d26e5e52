/*
 * Builds a month's training summary from workout history. It picks a calendar month by counting
 * back from now in the system time zone, then splits completed sessions into that month and the
 * one before it by completion time. From those sessions it totals counts, sets and volume, scales
 * weekly muscle targets up to the month to find lagging muscles, and looks for a best weekday by
 * average volume. These results choose the fixed English headline and the improved and slipped
 * sentences, while month and weekday names follow the default locale.
 */
package com.zendelor.domain

import java.time.DayOfWeek
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/** Builds a monthly review from completed history and the user's targets. */
object MonthlyReviewBuilder {
    /**
     * [monthOffset] counts back from the current month, 0 for this one.
     */
    fun build(
        history: List<Workout>,
        settings: Settings,
        monthOffset: Int,
        now: Long = System.currentTimeMillis()
    ): MonthlyReview {
        val zone = ZoneId.systemDefault()
        // For example, an offset of 2 taken in March selects January.
        val thisMonth = YearMonth.from(Instant.ofEpochMilli(now).atZone(zone)).minusMonths(monthOffset.toLong())
        val prevMonth = thisMonth.minusMonths(1)

        // Gives local midnight of the first day of the month, so the ranges built from it are
        // half-open: a session finished exactly at the next month's start counts toward the next
        // month.
        fun startMillis(ym: YearMonth) = ym.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val monthStart = startMillis(thisMonth)
        val monthEnd = startMillis(thisMonth.plusMonths(1))
        val prevStart = startMillis(prevMonth)

        val completed = history.filter { it.isCompleted }
        // A completed workout with no completedAt is read as epoch 0, so it falls outside any
        // recent month.
        fun inRange(from: Long, to: Long) =
            completed.filter { (it.completedAt ?: 0L).let { t -> t in from until to } }

        val sessions = inRange(monthStart, monthEnd)
        val prevSessions = inRange(prevStart, monthStart)
        val setsTotal = sessions.sumOf { it.completedSetCount }
        val volumeKg = sessions.sumOf { it.totalVolumeKg }
        val prevVolume = prevSessions.sumOf { it.totalVolumeKg }

        // Targets are weekly, so a month carries more of each.
        val weeksInMonth = thisMonth.lengthOfMonth() / 7.0
        // A 30-day month gives 30 / 7 ≈ 4.29 weeks, so a weekly target of 10 sets becomes about
        // 42.9 sets.
        val lagging = laggingMuscles(sessions, settings, weeksInMonth)

        val bestWeekday = bestWeekday(sessions, zone)

        val headline = when {
            sessions.isEmpty() -> "No sessions logged in ${thisMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} yet."
            // This wording is used whenever the previous month had no completed sessions, even if
            // months before that did.
            prevSessions.isEmpty() -> "Your first month \u2014 ${sessions.size} session${plural(sessions.size)} in."
            sessions.size > prevSessions.size ->
                "A bigger month: ${sessions.size} sessions, up from ${prevSessions.size}."
            sessions.size < prevSessions.size ->
                "A lighter month: ${sessions.size} sessions, down from ${prevSessions.size}."
            else -> "A steady month \u2014 ${sessions.size} sessions."
        }

        val improved = buildList {
            if (prevSessions.isNotEmpty() && sessions.size > prevSessions.size)
                add("Trained more often than last month.")
            // There is a 2% margin, so a previous volume of 1000 kg needs more than 1020 kg to
            // count as up.
            if (prevVolume > 0 && volumeKg > prevVolume * 1.02)
                add("Total volume is up on last month.")
            bestWeekday?.let { add("$it is your strongest training day.") }
        }

        val slipped = buildList {
            if (prevSessions.isNotEmpty() && sessions.size < prevSessions.size)
                add("Fewer sessions than last month.")
            for ((muscle, pct) in lagging)
                // toInt truncates, so a ratio of 0.699 is shown as 69%.
                add("${muscle.displayName} landed at ${(pct * 100).toInt()}% of target.")
        }

        return MonthlyReview(
            monthName = "${thisMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${thisMonth.year}",
            canGoForward = monthOffset > 0,
            sessions = sessions.size,
            prevSessions = prevSessions.size,
            setsTotal = setsTotal,
            volumeKg = volumeKg,
            bestWeekday = bestWeekday,
            lagging = lagging,
            headline = headline,
            improved = improved,
            slipped = slipped
        )
    }

    private fun laggingMuscles(sessions: List<Workout>, settings: Settings, weeksInMonth: Double): List<Pair<MuscleGroup, Double>> {
        if (sessions.isEmpty()) return emptyList()
        val setsByMuscle = mutableMapOf<MuscleGroup, Double>()
        for (w in sessions)
            for ((m, credit) in w.muscleContribution)
                // Each workout's per-muscle credit may be fractional and is summed across the
                // month.
                setsByMuscle[m] = (setsByMuscle[m] ?: 0.0) + credit
        return MuscleGroup.values()
            .mapNotNull { m ->
                val target = settings.weeklyTarget(m) * weeksInMonth
                // Muscles with no positive target are never reported.
                if (target <= 0) null
                else {
                    val pct = (setsByMuscle[m] ?: 0.0) / target
                    // Only ratios below 80% count as lagging, so 30 sets against a 42.9-set target
                    // gives 0.70 and is reported.
                    if (pct < 0.8) m to pct else null
                }
            }
            .sortedBy { it.second }
            .take(2)
    }

    private fun bestWeekday(sessions: List<Workout>, zone: ZoneId): String? {
        // Fewer than six sessions in the month is not enough to judge a best weekday.
        if (sessions.size < 6) return null
        val byWeekday = mutableMapOf<DayOfWeek, MutableList<Double>>()
        for (w in sessions) {
            val t = w.completedAt ?: continue
            byWeekday.getOrPut(Instant.ofEpochMilli(t).atZone(zone).dayOfWeek) { mutableListOf() }.add(w.totalVolumeKg)
        }
        // Average volume per weekday, counting only days trained at least twice.
        val averages = byWeekday.mapNotNull { (day, vals) -> if (vals.size >= 2) day to vals.average() else null }
        // With fewer than two weekdays trained twice or more, there is nothing to compare, so the
        // result is null.
        if (averages.size < 2) return null
        // Ties go to the earlier day of the week.
        val best = averages.maxWithOrNull(
            compareBy<Pair<DayOfWeek, Double>> { it.second }.thenByDescending { it.first.value }
        )
        return best?.first?.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }

    private fun plural(n: Int) = if (n == 1) "" else "s"
}
