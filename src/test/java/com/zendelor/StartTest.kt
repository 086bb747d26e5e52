/*
 * Covers the first-launch gates and what comes after them. The terms must be scrolled to the end
 * before Accept enables, and onboarding's name and equipment are stored and greeted. A restart
 * then skips both gates. Other tests cover the About section's legal documents and the History
 * tab's disabled Coach entry.
 */
package com.zendelor

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zendelor.data.SettingsStore
import com.zendelor.domain.Equipment
import com.zendelor.domain.LegalTerms
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun firstLaunchGoesThroughTermsAndOnboardingThenStraightToTheTabs() {
        // The terms header is shown upper-cased, so the expected text is upper-cased before
        // matching.
        rule.onNodeWithText("Version ${LegalTerms.VERSION} · effective ${LegalTerms.EFFECTIVE_DATE}".uppercase()).assertExists()
        // Accept stays disabled until the terms have been scrolled to their end.
        rule.onNodeWithText("Accept").assertIsNotEnabled()
        readTermsToTheEnd()
        rule.onNodeWithText("Accept").assertIsEnabled().performClick()

        rule.onNodeWithText("Your name").performTextInput("Ada")
        click("Home gym")
        click("Start training")
        rule.onNodeWithText("Hi, Ada").assertExists()
        // Reads the store directly, so the name and equipment are checked as saved, not just as
        // shown.
        val settings = SettingsStore(ApplicationProvider.getApplicationContext()).load()
        assertEquals("Ada", settings.userName)
        // The Home gym choice stores exactly the `Equipment.homeGym` set.
        assertEquals(Equipment.homeGym, settings.equipment)

        restart()
        // After a restart the terms gate is skipped and the tabs show at once.
        rule.onNodeWithText("Accept").assertDoesNotExist()
        rule.onNodeWithText("History").assertExists()
    }

    @Test
    fun aboutOpensEachLegalDocumentAndClosesIt() {
        passGates()
        click("Settings")
        click("Terms of use")
        rule.onNodeWithText("Training is at your own risk").assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        click("Privacy notice")
        rule.onNodeWithText("What is stored").assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        click("Acknowledgements")
        rule.onNodeWithText("Room").assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        // Viewing the documents leaves the accepted terms version unchanged and shown.
        rule.onNodeWithText("You accepted Terms version ${LegalTerms.VERSION}.").assertExists()
    }

    @Test
    fun coachIsListedButCannotBeOpened() {
        passGates()
        click("History")
        // Coach is shown but disabled, while the History content beside it still renders.
        rule.onNodeWithText("Coach").assertIsNotEnabled()
        rule.onNodeWithText("Last 12 weeks").assertExists()
    }
}
