/*
 * Each test changes one Settings control, often restarts the activity, and checks both the effect
 * elsewhere in the app and that the control kept its value. The controls cover equipment switches,
 * plan size, weekly volume, units and the bar and plate editor. The helpers locate nodes by
 * position among all matches, so they depend on the order the Settings screen lays them out in.
 */
package com.zendelor

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.zendelor.domain.Equipment
import com.zendelor.domain.ExerciseLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {
    /** The movements Today's plan shows. */
    private fun planned() = ExerciseLibrary.all.filter { exists(it.name) }

    /** The equipment switches come first on Settings, in Equipment's order. */
    private fun barbellSwitch() = rule.onAllNodes(isToggleable())[Equipment.BARBELL.ordinal]

    /** The [i]th text field in the plate editor: the bar first, then each plate's weight. */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    /**
     * Reads the field's current editable text, which the assertions below compare with typed
     * values.
     */
    private fun SemanticsNodeInteraction.text() = fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    @Test
    fun equipmentSwitchesDecideWhatTheTodayPlanOffersAndAreKept() {
        passGates()
        assertTrue(planned().any { Equipment.BARBELL in it.equipment })
        click("Settings")
        // The switch may sit below the fold, so it is scrolled to before clicking.
        barbellSwitch().performScrollTo().performClick()
        // The plan after the restart is rebuilt from the stored equipment, which tests persistence
        // and filtering together.
        restart()
        val plan = planned()
        // `isNotEmpty` guards the check: `none` on an empty plan would pass trivially.
        assertTrue(plan.isNotEmpty() && plan.none { Equipment.BARBELL in it.equipment })
        click("Settings")
        barbellSwitch().assertIsOff()
    }

    @Test
    fun exercisesPerWorkoutSetsThePlanSize() {
        passGates()
        click("Settings")
        repeat(3) { click("\u2212") }
        click("Today")
        assertEquals(3, rule.onAllNodesWithText("Swap").fetchSemanticsNodes().size)
        restart()
        click("Settings")
        rule.onNodeWithText("\u2212").assertExists()
        // After the restart the stepper still reads 3.
        rule.onNodeWithText("3").assertExists()
    }

    @Test
    fun weeklyVolumeMovesInTenthsAndIsSavedOnRelease() {
        passGates()
        click("Settings")
        // The slider is found by its SetProgress action. Setting it to 1.23 shows "1.2x", so the
        // value moves in tenths.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1.23f) }
        rule.onNodeWithText("1.2x").assertExists()
        restart()
        click("Settings")
        rule.onNodeWithText("1.2x").assertExists()
    }

    @Test
    fun unitsSwitchEveryWeightAndAreKept() {
        passGates()
        // The leading space keeps " kg" from matching words that merely contain "kg". The count is
        // remembered for comparison after the switch.
        val kg = rule.onAllNodesWithText(" kg", substring = true).fetchSemanticsNodes().size
        assertTrue(kg > 0)
        click("Settings")
        // Under this test runner, Settings reports Health Connect as unavailable.
        rule.onNodeWithText("Health Connect isn't available on this device.").assertExists()
        click("lb")
        restart()
        // After switching to pounds and restarting, no kilogram label remains, and the pound
        // labels number exactly as many as the kilogram ones did.
        rule.onAllNodesWithText(" kg", substring = true).fetchSemanticsNodes().let { assertEquals(0, it.size) }
        assertEquals(kg, rule.onAllNodesWithText(" lb", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun plateEditsAreKeptExactlyAndLoadTheCalculator() {
        passGates()
        click("Settings")
        click("Edit bars & plates")
        field(0).performTextReplacement("15")        // the bar
        field(2).performTextReplacement("17.5")      // the 15 kg plates
        rule.onAllNodesWithText("+")[1].performScrollTo().performClick()   // 1 pair of them → 2
        rule.onAllNodesWithContentDescription("Remove")[5].performScrollTo().performClick()  // the 1.25s
        // The added plate starts at weight 0, which shows as the last field below.
        click("Add plate")
        rule.onNodeWithContentDescription("Back").performClick()
        click("Edit bars & plates")
        // The bar is 15, the former 15 kg plates read 17.5, the 1.25s are gone and the new plate
        // is 0, so edits are kept exactly as typed.
        assertEquals(listOf("15", "20", "17.5", "10", "5", "2.5", "0"), (0..6).map { field(it).text() })
        // The first five plates keep 2 pairs, including the one raised from 1. The new plate
        // starts at 1 pair.
        assertEquals(List(5) { "2 pairs" } + "1 pair", rule.onAllNodesWithText("pair", substring = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text][0].text }.take(6))

        // The live session's plate calculator loads the edited bar.
        rule.onNodeWithContentDescription("Back").performClick()
        click("Today")
        click("Build your own")
        // The builder's list is lazy, so the exercise must be scrolled into existence before it
        // can be clicked.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Barbell Bench Press"))
        click("Barbell Bench Press")
        click("Start")
        passWarmUp()
        click("Plate calculator")
        // The calculator in a live session uses the edited 15 kg bar.
        rule.onNodeWithText("15 kg").assertExists()

        // In pounds, a reset gives the standard 45 lb bar, shown as 45.
        click("Done")
        // Discard ends the session so Settings can be reached.
        click("Discard")
        click("Settings")
        click("lb")
        click("Edit bars & plates")
        click("Reset to standard set")
        // The reset bar in pounds shows as a whole 45 with no decimal.
        assertEquals("45", field(0).text())
    }
}
