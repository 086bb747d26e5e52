/*
 * Wraps content in the app's card: full width, rounded by `BalanceRadius.card`, filled with the
 * theme surface and padded by `BalanceSpace.md`, with children stacked in a Column.
 */
package com.zendelor.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.zendelor.ui.theme.BalanceRadius
import com.zendelor.ui.theme.BalanceSpace

/** The app's card: a rounded surface whose content stacks vertically. */
@Composable
fun BalanceCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Order matters. The clip comes before the background so the fill is rounded, and the padding
    // comes after it so the inset lies inside the coloured area. The caller's modifier is applied
    // first, outside all of these.
    Column(
        modifier.fillMaxWidth().clip(BalanceRadius.card)
            .background(MaterialTheme.colorScheme.surface).padding(BalanceSpace.md),
        content = content,
    )
}
