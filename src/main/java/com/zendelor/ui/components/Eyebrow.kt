package com.zendelor.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A small upper-case label above a section or a value. */
@Composable
fun Eyebrow(text: String, color: Color = MaterialTheme.colorScheme.onSurfaceVariant) {
    // Callers pass normal case; the text is upper-cased here, and tests look for the upper-case
    // form.
    Text(text.uppercase(), style = MaterialTheme.typography.labelSmall, color = color)
}
