/*
 * Two button wrappers share the `BalanceRadius.cta` shape so every call-to-action has the same
 * outline. Only the primary one fills the width by default and can be disabled.
 */
package com.zendelor.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendelor.ui.theme.BalanceRadius

/** The screen's main action: a full-width filled button. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier.fillMaxWidth(), enabled: Boolean = true) {
    // The default modifier carries `fillMaxWidth`, so a caller that passes its own modifier loses
    // the full width unless it adds that itself.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = BalanceRadius.cta) { Text(text) }
}

/** A lesser action: an outlined button. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // No enabled flag: this button is always clickable.
    OutlinedButton(onClick = onClick, modifier = modifier, shape = BalanceRadius.cta) { Text(text) }
}
