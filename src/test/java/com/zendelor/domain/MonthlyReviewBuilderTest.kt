/*
 * Tests MonthlyReviewBuilder.build, which summarises one calendar month of history against the
 * month before; the offset counts months back from now. Timestamps are built from local wall-clock
 * times in the system zone, and weekday and month names use the default locale, so the expected
 * strings hold under any zone and language. The cases cover month edges, unfinished sessions,
 * headlines, best weekday, lagging muscles and the two-percent volume threshold.
 */
package com.zendelor.domain

import com.zendelor.domain.MuscleGroup.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

class MonthlyReviewBuilderTest {
    /**
     * Noon on 15 May 2024, so offset 0 reviews May, 1 reviews April and 2 reviews March.
     */
    private val now = at(5, 15, 12)

    private fun at(month: Int, day: Int, hour: Int = 10, minute: Int = 0) =
        LocalDateTime.of(2024, month, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** One bench press session of [sets] sets of 10 at [kg]. */
    private fun bench(at: Long, kg: Double, sets: Int = 3) = session("b$at", at, lift("barbell-bench-press", *sets(sets, 10, kg)))

    private fun name(day: DayOfWeek) = day.getDisplayName(TextStyle.FULL, Locale.getDefault())
    private fun name(month: Month) = month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    @Test
    fun reviewCountsTheMonthAndSetsItAgainstTheMonthBefore() {
        // May 2024 starts on a Wednesday: Wed 1 (midnight), Mon 6, Wed 8, Fri 10, Mon 13, Tue 14.
        val may = listOf(bench(at(5, 1, 0), 50.0), bench(at(5, 6), 60.0), bench(at(5, 8), 50.0),
            bench(at(5, 10), 50.0), bench(at(5, 13), 60.0), bench(at(5, 14), 50.0))
        // Five April sessions; the last one, at 23:59 on the 30th, must still count as April.
        val april = listOf(2, 9, 16, 23).map { bench(at(4, it), 60.0) } + bench(at(4, 30, 23, 59), 60.0)
        // The June-midnight session (99 kg) and the untimed session must both stay out of May, or
        // May would show more than six sessions and a larger volume.
        val history = may + april + bench(at(6, 1, 0), 99.0) + session("open", null, lift("barbell-bench-press", *sets(3, 10, 50.0)))

        val review = MonthlyReviewBuilder.build(history, Settings(), 0, now)
        assertEquals("${name(Month.MAY)} 2024", review.monthName)
        // Six May sessions × 3 sets give 18 sets; the five April sessions give prevSessions 5.
        assertEquals(listOf(6, 5, 18), listOf(review.sessions, review.prevSessions, review.setsTotal))
        assertEquals(9600.0, review.volumeKg, 1e-9) // 4 × 1500 + 2 × 1800, against 9000 in April
        assertEquals("A bigger month: 6 sessions, up from 5.", review.headline)
        // Mondays average 1800 kg, Wednesdays 1500.
        assertEquals(name(DayOfWeek.MONDAY), review.bestWeekday)
        assertEquals(
            listOf("Trained more often than last month.", "Total volume is up on last month.", "${name(DayOfWeek.MONDAY)} is your strongest training day."),
            review.improved,
        )
        // Untrained muscles sit at 0% of target; the two worst are listed, in enum order on a tie.
        assertEquals(listOf(BACK to 0.0, BICEPS to 0.0), review.lagging)
        assertEquals(listOf("Back landed at 0% of target.", "Biceps landed at 0% of target."), review.slipped)
        // Offset 0 is the current month, so there is no later month to step to.
        assertEquals(false, review.canGoForward)

        val aprilReview = MonthlyReviewBuilder.build(history, Settings(), 1, now)
        // March is empty, so April gets the first-month headline instead of a comparison.
        assertEquals("Your first month \u2014 5 sessions in.", aprilReview.headline)
        assertNull(aprilReview.bestWeekday) // five sessions are too few
        // April can step forward to May, and with no earlier month to compare against, nothing is
        // listed as improved.
        assertEquals(listOf(true, emptyList<String>()), listOf(aprilReview.canGoForward, aprilReview.improved))

        val march = MonthlyReviewBuilder.build(history, Settings(), 2, now)
        assertEquals("No sessions logged in ${name(Month.MARCH)} yet.", march.headline)
        // An empty month lists no lagging muscles, rather than every muscle at 0%.
        assertEquals(emptyList<Any>(), march.lagging)
    }

    @Test
    fun volumeCountsAsUpOnlyPastTwoPercentAndFewerSessionsSlip() {
        // April is aprilSessions one-set sessions of 10 × 100 kg (1000 kg each); May is a single
        // session of 10 × mayKg.
        fun review(mayKg: Double, aprilSessions: Int) = MonthlyReviewBuilder.build(
            List(aprilSessions) { bench(at(4, 10 + it), 100.0, sets = 1) } + bench(at(5, 10), mayKg, sets = 1),
            Settings(), 0, now,
        )
        // April 1000 kg; May 1020 kg is exactly 2% up.
        val flat = review(102.0, 1)
        // Exactly 2% up is not counted as an improvement, and equal session counts give the steady
        // headline; the text says "sessions" even for one.
        assertEquals("A steady month \u2014 1 sessions.", flat.headline)
        assertEquals(emptyList<String>(), flat.improved)
        // 10 × 103 = 1030 kg, 3% over April's 1000, which is counted as up.
        assertEquals(listOf("Total volume is up on last month."), review(103.0, 1).improved)
        val lighter = review(103.0, 2)
        // Two April sessions make 2000 kg, so May's 1030 kg is lighter and has fewer sessions;
        // slipped lists the session drop first.
        assertEquals("A lighter month: 1 sessions, down from 2.", lighter.headline)
        assertEquals("Fewer sessions than last month.", lighter.slipped.first())
    }
}
