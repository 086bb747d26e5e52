/*
 * Plays a pack through its lists and stages. Starting moves it to IN PROGRESS, Pause and Resume
 * move it out and back, and two sessions meeting the target clear stage one. A confirmed Restart
 * returns it to stage one. Each session is run by `inclinePushUpSession`, which expects the pack
 * page's Start session button on screen.
 */
package com.zendelor

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

class PacksTest : AppTest() {
    /**
     * Counts matching nodes without failing on zero, unlike `onNodeWithText`.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** Starts the pack's session, skips the plank hold and logs 3 × 12 incline push-ups, then finishes. */
    private fun inclinePushUpSession() {
        click("Start session")
        // The session opens with the warm-up drills, which must be passed before any exercise
        // shows.
        passWarmUp()
        click("Skip exercise")
        rule.onNodeWithText("Incline Push-Up").assertExists()
        repeat(3) {
            rule.onNodeWithText("Reps").performTextReplacement("12")
            click("Log set")
            // Rest is skipped only when it appears, since a set may not be followed by a rest
            // screen.
            if (exists("Skip rest")) click("Skip rest")
        }
        click("Finish")
    }

    @Test
    fun startingPausingAndResumingMovesAPackBetweenTheLists() {
        passGates()
        click("Packs")
        click("Twenty Push-Ups")
        click("Start session")
        // Even a discarded session leaves the pack started: it is listed under IN PROGRESS at 0%
        // done.
        click("Discard")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("IN PROGRESS").assertExists()
        rule.onNodeWithText("0% done").assertExists()
        // The pack is listed once, not in both the in-progress and the browse lists.
        assertEquals(1, count("Twenty Push-Ups"))

        click("Twenty Push-Ups")
        click("Pause")
        // Pausing leaves the week's session count at 0 and shows it beside the paused state.
        rule.onNodeWithText("Paused · 0 sessions this week").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        // With its only pack paused, the IN PROGRESS section disappears from the list.
        rule.onNodeWithText("IN PROGRESS").assertDoesNotExist()
        click("Resume")
        rule.onNodeWithText("PAUSED").assertDoesNotExist()
        rule.onNodeWithText("0% done").assertExists()
    }

    @Test
    fun twoSessionsAtTheTargetClearTheStageAndARestartBeginsAgain() {
        passGates()
        click("Packs")
        click("Twenty Push-Ups")
        // The stage target is 3 sets of 12, exactly what `inclinePushUpSession` logs.
        rule.onNodeWithText("To advance: 3 sets of 12 on Incline Push-Up").assertExists()
        // The first session at the target doesn't clear the stage: two sessions are the minimum.
        inclinePushUpSession()
        rule.onNodeWithText("Stage cleared").assertDoesNotExist()
        click("Done")
        inclinePushUpSession()
        // The second qualifying session clears stage one and shows the next stage's name.
        rule.onNodeWithText("Stage cleared").assertExists()
        rule.onNodeWithText("Lower the incline").assertExists()
        click("Done")
        click("Done")
        // Both finished sessions count toward this week, and stage one is listed as cleared.
        rule.onNodeWithText("In progress · 2 sessions this week").assertExists()
        rule.onNodeWithText("1. Find the plank · cleared").assertExists()

        // Dismissing the restart dialog keeps the stage; confirming starts again from the first.
        click("Restart")
        click("Keep going")
        rule.onNodeWithText("Lower the incline").assertExists()
        click("Restart")
        // While the dialog is open, "Restart" labels both the pack's button and the dialog's
        // confirm; the last match is clicked as the confirm.
        rule.onAllNodesWithText("Restart").onLast().performClick()
        rule.onNodeWithText("Find the plank").assertExists()
        // After the restart, stage two is back to upcoming.
        rule.onNodeWithText("2. Lower the incline · upcoming").assertExists()
        // The list shows the restarted pack once.
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, count("Twenty Push-Ups"))
    }
}
