/*
 * Shows a centred, section-specific message for sections without a screen.
 */
package com.zendelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.zendelor.ui.theme.BalanceSpace

/**
 * Stand-in shown for sections that are not built yet: the section title over a short,
 * centred explanation of why it is missing.
 */
@Composable
fun PlaceholderScreen(section: MainSection) {
    // Each listed MainSection gets its own text, and any other section falls to the generic line,
    // so a new enum value still renders here but only with the default text.
    val body = when (section) {
        // Unlike the others, this text says the section is left out of the build rather than
        // planned later.
        MainSection.COACH -> "The coach runs on Apple's on-device model, which has no Android equivalent yet. This section is intentionally left out of the Android build."
        MainSection.PACKS -> "Progression packs — coming in a later milestone."
        MainSection.LIBRARY -> "The full movement library browser — coming in a later milestone."
        MainSection.HISTORY -> "Your logged-workout history — coming in a later milestone."
        MainSection.SETTINGS -> "Equipment, volume and units — coming in a later milestone."
        else -> "Coming soon."
    }
    // The column fills the screen, inset by xl, and centres its children on both axes.
    Column(
        Modifier.fillMaxSize().padding(BalanceSpace.xl),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(section.title, style = MaterialTheme.typography.headlineMedium)
        // The sm gap keeps the title apart from the body text.
        Spacer(Modifier.height(BalanceSpace.sm))
        // Centring each wrapped line matters because the column centres only the Text itself, so a
        // long body filling the width would otherwise read start-aligned.
        Text(body, style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}
