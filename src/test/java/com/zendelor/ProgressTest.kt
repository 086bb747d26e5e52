/*
 * Checks what the seeded history shows. Progress shows the totals, the monthly review pages
 * between months but never past the current one, and History opens a session and returns. A second
 * test enters body weight in pounds and reads it back in both units.
 */
package com.zendelor

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

class ProgressTest : AppTest() {
    /**
     * Builds the month title with the default locale's full month name, for example "March" plus
     * the year, so it matches the screen on any locale.
     */
    private fun monthName(m: YearMonth) = "${m.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${m.year}"

    @Test
    fun seededHistoryShowsOnProgressTheMonthlyReviewPagesAndHistoryOpensASession() {
        passGates()
        click("Progress")
        // 7 seeded sessions; 20 exercises of 3 sets each.
        rule.onNodeWithText("7").assertExists()
        rule.onNodeWithText("60").assertExists()
        // Chest appears among the seeded muscles.
        rule.onNodeWithText("Chest").assertExists()

        click("Monthly review")
        val now = YearMonth.now()
        rule.onNodeWithText(monthName(now)).assertExists()
        // On the current month the forward arrow is disabled, so the review cannot page into the
        // future. After one step back it works again.
        rule.onNodeWithText("›").assertIsNotEnabled()
        rule.onNodeWithContentDescription("Previous month").performClick()
        rule.onNodeWithText(monthName(now.minusMonths(1))).assertExists()
        rule.onNodeWithText("›").performClick()
        rule.onNodeWithText(monthName(now)).assertExists()
        rule.onNodeWithContentDescription("Close").performClick()

        click("History")
        // The "Last week" group header shows the History list is on screen. Its absence after the
        // click shows the detail screen replaced the list.
        rule.onNodeWithText("Last week").assertExists()
        // Newest first: the seeded session two days ago (bench, row, curl).
        rule.onAllNodes(hasText("Pull session") and hasClickAction()).onFirst().performClick()
        rule.onNodeWithText("Barbell Curl").assertExists()
        // Exactly three nodes read "12 × 25 kg", the form `setLine` builds for a loaded set in
        // kilograms.
        rule.onAllNodes(hasText("12 × 25 kg")).assertCountEquals(3)
        rule.onNodeWithText("Last week").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Last week").assertExists()
    }

    @Test
    fun aBodyWeightEnteredInPoundsShowsInPoundsThenKilogramsAndZeroAddsNothing() {
        passGates()
        click("Settings")
        click("lb")
        click("Progress")
        click("Body metrics")
        // A weight of 0 is refused, so the empty-list message stays.
        rule.onNodeWithText("Body weight (lb)").performTextInput("0")
        click("Add")
        rule.onNodeWithText("No entries yet.").assertExists()
        rule.onNodeWithText("Body weight (lb)").performTextInput("180")
        click("Add")
        rule.onNodeWithText("No entries yet.").assertDoesNotExist()
        // The entry is shown in the unit it was typed in, with one decimal.
        rule.onNodeWithText("180.0 lb").assertExists()

        rule.onNodeWithContentDescription("Close").performClick()
        click("Settings")
        click("kg")
        click("Progress")
        click("Body metrics")
        // Switching to kilograms converts the stored entry: 180 × 0.45359237 = 81.65, shown to one
        // decimal as 81.6.
        rule.onNodeWithText("81.6 kg").assertExists()
        rule.onNodeWithText("180.0 lb").assertDoesNotExist()
    }
}
