package com.zendelor

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.zendelor.domain.Equipment
import com.zendelor.domain.ExerciseLibrary
import com.zendelor.domain.MuscleGroup
import com.zendelor.domain.ReadinessBand
import com.zendelor.ui.Format
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class TodayTest : AppTest() {
    /**
     * Keyed by display name; with duplicate names, associateBy keeps only the last exercise.
     */
    private val byName = ExerciseLibrary.all.associateBy { it.name }

    /** Library movements on screen, top to bottom. */
    private fun shownExercises(): List<String> = byName.keys
        .mapNotNull { name -> rule.onAllNodesWithText(name).fetchSemanticsNodes().firstOrNull()?.let { name to it.positionInRoot.y } }
        .sortedBy { it.second }.map { it.first }

    /**
     * Picks the i-th of several identical labels, such as one Swap per exercise, in tree order.
     */
    private fun clickNth(text: String, i: Int) {
        rule.onAllNodesWithText(text)[i].performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** Sets the check-in sliders (energy, sleep quality, sleep hours, mood, stress, recovery, soreness) and scores them. */
    private fun checkIn(vararg values: Float) {
        // Sliders come back in screen order, which must match the order of the values listed
        // above.
        val sliders = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        values.forEachIndexed { i, v -> sliders[i].performSemanticsAction(SemanticsActions.SetProgress) { it(v) } }
        click("See my readiness")
    }

    /**
     * Counts rest screens across logSets calls. JUnit builds a new instance per test, so it starts
     * at 0.
     */
    private var rests = 0

    /** Logs sets of [reps] × [weight] until the work is done or [max] sets; returns how many were logged. */
    private fun logSets(reps: String, weight: String, max: Int = 100): Int {
        var n = 0
        // Stops when Log set leaves the screen, once the work is done, or after max sets.
        while (n < max && exists("Log set")) {
            rule.onNodeWithText("Reps").performTextReplacement(reps)
            rule.onNodeWithText("Weight (kg)").performTextReplacement(weight)
            click("Log set"); n++
            if (exists("Skip rest")) { rests++; click("Skip rest") }
        }
        return n
    }

    @Test
    @Config(qualifiers = "h800dp") // the check-in's result needs the height
    fun todayPlansForTheEquipmentAndTheCheckInDecidesWhetherTheSessionStarts() {
        passGates(preset = "Bodyweight only")
        val plan = shownExercises()
        assertTrue(plan.isNotEmpty())
        assertTrue(plan.all { byName.getValue(it).isAvailable(Equipment.minimal) })

        click("Legs")
        rule.onNodeWithText("Legs day").assertExists()
        val legs = shownExercises()
        // Choosing Legs changes the plan. Every movement then has a leg muscle among its
        // primaries.
        assertNotEquals(plan, legs)
        assertTrue(legs.all { n -> byName.getValue(n).primary.any { it.region == MuscleGroup.Region.LEGS } })

        // A swap replaces the second exercise in its place.
        clickNth("Swap", 1)
        // The first name on screen that wasn't in the plan is a swap candidate.
        val picked = (shownExercises() - legs.toSet()).first()
        click(picked)
        // The pick takes index 1's place, and the others keep their order.
        assertEquals(legs.toMutableList().also { it[1] = picked }, shownExercises())
        // A disliked movement leaves the plan.
        clickNth("Dislike", 0)
        assertFalse(legs[0] in shownExercises())

        // A RECOVER check-in starts nothing and Today shows the recovery note.
        click("Start workout")
        // The worst answers: 0 for each good measure, 10 for stress and soreness.
        checkIn(0f, 0f, 0f, 0f, 10f, 0f, 10f)
        rule.onNodeWithText(ReadinessBand.RECOVER.displayName).assertExists()
        click("Back to Today")
        rule.onNodeWithText(ReadinessBand.RECOVER.dosingNote).assertExists()
        rule.onNodeWithText("Legs day").assertDoesNotExist()
        // No session is running, so there is nothing to minimise.
        rule.onNodeWithText("Minimise").assertDoesNotExist()

        // A GOOD check-in (the default answers) starts the session at its warm-up.
        click("Start workout")
        click("See my readiness")
        rule.onNodeWithText(ReadinessBand.GOOD.displayName).assertExists()
        click("Start workout")
        rule.onNodeWithText("WARM-UP · 1 OF 5").assertExists()
        passWarmUp()

        // Skipping an exercise with nothing logged drops it; once a set is logged it can't be skipped.
        val first = shownExercises().single()
        // Reads n from "EXERCISE 1 OF n" so the check holds for any plan size; a skip lowers n by
        // one.
        val count = rule.onNodeWithText("EXERCISE 1 OF", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text][0].text.substringAfterLast(" ").toInt()
        click("Skip exercise")
        rule.onNodeWithText("EXERCISE 1 OF ${count - 1}").assertExists()
        assertNotEquals(first, shownExercises().single())
        // An empty weight logs a bodyweight set of 10 reps.
        logSets("10", "", max = 1)
        rule.onNodeWithText("Skip exercise").assertDoesNotExist()

        // Minimise returns to Today, which leads back; Discard saves nothing.
        click("Minimise")
        rule.onNodeWithText("Start workout").assertDoesNotExist()
        click("Resume workout")
        // The resumed session kept the logged set, so the next one is set 2.
        rule.onNodeWithText("Set 2 of", substring = true).assertExists()
        click("Discard")
        restart()
        // Discard stored nothing: the count still matches a fresh install.
        rule.onNodeWithText("1 of 4 sessions").assertExists()
    }

    @Test
    fun loggedSessionsShowTheirSummaryAndStayInHistory() {
        passGates()
        rule.onNodeWithText("1 of 4 sessions").assertExists()
        // A PRIMED check-in (every answer at its best) gives the first compound an extra set.
        click("Start workout")
        checkIn(10f, 10f, 12f, 10f, 0f, 10f, 0f)
        rule.onNodeWithText(ReadinessBand.PRIMED.displayName).assertExists()
        click("Start workout")
        passWarmUp()
        // Four sets: the usual three plus the PRIMED extra.
        rule.onNodeWithText("Set 1 of 4", substring = true).assertExists()
        val sets = logSets("8", "40")
        // A rest follows every set but the last.
        assertEquals(sets - 1, rests)
        // The last set goes straight to the cool-down, with no rest.
        rule.onNodeWithText("COOL-DOWN · 1 OF 4").assertExists()
        repeat(4) { click("Next") }
        click("Finish workout")
        // All sets are 8 × 40, e.g. 12 sets give 12 × 8 × 40 = 3840 kg.
        val volume = Format.tonnage(sets * 8 * 40.0, true)
        rule.onNodeWithText("$sets").assertExists()
        rule.onNodeWithText(volume).assertExists()
        click("Done")
        rule.onNodeWithText("2 of 4 sessions").assertExists()

        // A hand-built session: two movements (a third added and removed), run and finished early.
        click("Build your own")
        listOf("Barbell Bench Press", "Push-Up", "Plank").forEach { name ->
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name))
            click(name)
        }
        // The Remove button sits in the lazy list, so it is scrolled into composition first.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasContentDescription("Remove Plank"))
        rule.onNodeWithContentDescription("Remove Plank").performClick()
        click("Start")
        passWarmUp()
        rule.onNodeWithText("Barbell Bench Press").assertExists()
        rule.onNodeWithText("EXERCISE 1 OF 2").assertExists()
        // 51 kg can't be loaded from the standard plates; "Use nearest" puts 50 in the weight field.
        rule.onNodeWithText("Weight (kg)").performTextReplacement("51")
        click("Plate calculator")
        click("Use nearest · 50 kg")
        click("Done")
        rule.onNodeWithText("Weight (kg)").assert(hasText("50"))
        rule.onNodeWithText("Reps").performTextReplacement("5")
        repeat(3) { click("Log set"); if (exists("Skip rest")) click("Skip rest") }
        rule.onNodeWithText("Push-Up").assertExists()
        logSets("12", "0", max = 1)
        click("Finish")
        // Three bench sets plus one push-up set.
        rule.onNodeWithText("4").assertExists()
        // 3 × 5 × 50 = 750 kg; the 0 kg push-up set adds no volume.
        rule.onNodeWithText(Format.tonnage(750.0, true)).assertExists()
        click("Done")

        // After a restart, both sessions are read back from storage.
        restart()
        click("History")
        // History rows read "n sets  ·  volume", with two spaces on each side of the dot.
        listOf("$sets sets  ·  $volume", "4 sets  ·  750 kg").forEach { row ->
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(row))
            rule.onNodeWithText(row).assertExists()
        }
    }
}
