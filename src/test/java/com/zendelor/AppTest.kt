package com.zendelor

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import com.zendelor.data.db.AppDatabase
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs MainActivity as a user would; each test starts on a fresh install. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * The rule launches MainActivity before each test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The database is a process-wide singleton; drop it so the next test starts empty. */
    @After
    fun dropDatabase() {
        // The open database is closed before its reference is cleared.
        AppDatabase.get(ApplicationProvider.getApplicationContext()).close()
        // Clears the static field named "instance" by reflection. Renaming that field in
        // AppDatabase makes this throw NoSuchFieldException.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Returns false when nothing matches, where an assertion would fail.
     */
    fun exists(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Steps through the session's five warm-up drills. */
    fun passWarmUp() = repeat(5) { click("Next") }

    /** Clicks the node showing [text], scrolling it into view first when it sits in a scrolling list. */
    fun click(text: String) {
        // onNodeWithText expects exactly one match, so a text shown twice fails the click.
        val node = rule.onNodeWithText(text)
        // Scrolling is tried only when a node with this text has a scrollable ancestor.
        if (rule.onAllNodes(hasText(text) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
            node.performScrollTo()
        }
        node.performClick()
        // Waits for recomposition so the next lookup sees the screen the click led to.
        rule.waitForIdle()
    }

    /** Scrolls the first scrollable container that holds [text] to it. */
    fun scrollTo(text: String) {
        // Only the first scrollable container is searched; text inside a later one isn't reached.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
    }

    /** A process restart: the activity is built again from what was stored. */
    fun restart() {
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
    }

    /**
     * Accept stays disabled until the terms are scrolled to their last section.
     */
    fun readTermsToTheEnd() {
        rule.onNodeWithText("Questions about these terms", substring = true).performScrollTo()
        rule.waitForIdle()
    }

    /** Accepts the terms and finishes onboarding with [name] and the [preset] equipment. */
    fun passGates(name: String = "Ada", preset: String = "Full gym") {
        readTermsToTheEnd()
        click("Accept")
        rule.onNodeWithText("Your name").performTextInput(name)
        click(preset)
        click("Start training")
    }
}
