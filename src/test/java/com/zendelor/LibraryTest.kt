/*
 * Drives the Library from muscle group to sub-group to exercise and checks each level's text, then
 * climbs back one Back press at a time. It also marks an exercise Disliked and confirms Today's
 * plan no longer offers it.
 */
package com.zendelor

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class LibraryTest : AppTest() {
    /**
     * Back is found by its content description, since the arrow icon has no text.
     */
    private fun back() = rule.onNodeWithContentDescription("Back").performClick()
    /**
     * Matches whole text unless `substring` is set, for the long descriptions checked by their
     * opening words.
     */
    private fun shows(text: String, substring: Boolean = false) = rule.onNodeWithText(text, substring).assertExists()

    @Test
    fun drillingDownShowsAnExerciseBackClimbsLevelByLevelAndADislikeLeavesThePlan() {
        passGates()
        // The exercise is in Today's plan at the start, so its absence at the end can only come
        // from the dislike.
        shows("Landmine Chest Press")
        click("Library")
        click("Chest")
        shows("The pectoralis major", substring = true)
        click("Upper Chest")
        shows("Clavicular head", substring = true)
        click("Incline Dumbbell Press")
        // Section labels are matched in upper case, as they are shown.
        shows("PRIMARY MUSCLES")
        shows("Shoulders")
        shows("SECONDARY MUSCLES")
        shows("Triceps")
        shows("Incline Barbell Press")

        back()
        shows("Clavicular head", substring = true)
        click("Landmine Chest Press")
        // The toggle starts off, so the click below is what turns it on.
        rule.onNodeWithText("Disliked").assertIsOff()
        click("Disliked")
        rule.onNodeWithText("Disliked").assertIsOn()

        // Three Back presses climb exercise, sub-group and group in turn, ending on the
        // muscle-group list.
        back()
        back()
        shows("The pectoralis major", substring = true)
        back()
        shows("MUSCLE GROUPS")
        click("Today")
        // The disliked movement has left the plan Today now shows.
        rule.onNodeWithText("Landmine Chest Press").assertDoesNotExist()
    }
}
