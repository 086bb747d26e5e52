/*
 * Renders a month-by-month training review that pages through months. A remembered month offset
 * goes to state.monthlyReview, and the returned review supplies the month name, headline, totals,
 * improved and slipped lines, and whether paging forward is allowed. Closing goes through
 * state.closeMonthlyReview, and the two helpers below draw the total tiles and the titled lists of
 * lines.
 */
package com.zendelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.theme.BalanceColors
import com.zendelor.ui.theme.BalanceSpace

/**
 * Monthly review — a full-screen view of one month of training: sessions, sets, volume,
 * what improved and what slipped, with arrows to page between months.
 */
@Composable
fun MonthlyReviewScreen(state: AppState) {
    // Passed to Format.tonnage so that volume appears in the user's chosen units.
    val metric = state.settings.usesMetric
    // 0 = this month, 1 = last month, …
    var offset by remember { mutableStateOf(0) }
    // Recomputed on each recomposition, so a change to offset recomposes this function and fetches
    // the review for the new month.
    val review = state.monthlyReview(offset)

    Column(Modifier.fillMaxSize()) {
        // This header sits outside the scrolling column, so the close button stays in view while
        // the review scrolls.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { state.closeMonthlyReview() }) {
                Icon(Icons.Outlined.Close, "Close")
            }
            Text(
                "Monthly review",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Scroll is applied before padding, so the padding belongs to the scrolled content and
        // moves with it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg)
        ) {
            // ── Month switcher ─────────────────────────────────────────────────
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tap moves one month further back, and unlike the forward button it has no
                // enabled condition.
                IconButton(onClick = { offset += 1 }) {
                    Icon(Icons.Outlined.ChevronLeft, "Previous month")
                }
                Text(
                    review.monthName,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium
                )
                // The review decides whether this button is enabled, and the offset > 0 check
                // keeps offset from going below 0 on its own: at offset 0 a tap leaves it at 0.
                IconButton(
                    onClick = { if (offset > 0) offset -= 1 },
                    enabled = review.canGoForward
                ) {
                    // When forward paging is off, the glyph is dimmed to onSurfaceVariant at 0.4
                    // alpha, which follows the same flag as enabled.
                    Text(
                        "›",
                        style = MaterialTheme.typography.headlineMedium,
                        color = if (review.canGoForward) MaterialTheme.colorScheme.onSurface
                        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
                    )
                }
            }

            Text(
                review.headline,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold
            )

            // ── Totals ─────────────────────────────────────────────────────────
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(BalanceSpace.md),
                verticalAlignment = Alignment.Top
            ) {
                // Each tile has weight 1, so the three tiles split the row width equally.
                StatTile("Sessions", review.sessions.toString(), Modifier.weight(1f))
                StatTile("Sets", review.setsTotal.toString(), Modifier.weight(1f))
                // A volume of 0 or less shows an em dash instead of a formatted tonnage.
                StatTile(
                    "Volume",
                    if (review.volumeKg > 0) Format.tonnage(review.volumeKg, metric) else "—",
                    Modifier.weight(1f)
                )
            }

            // ── What improved ──────────────────────────────────────────────────
            if (review.improved.isNotEmpty()) {
                // Shown only when there are improved lines, so an empty list hides both the
                // heading and its card.
                CardSection("What improved", review.improved, BalanceColors.arcGreen)
            }

            // ── What slipped ───────────────────────────────────────────────────
            if (review.slipped.isNotEmpty()) {
                CardSection("What slipped", review.slipped, BalanceColors.caution)
            }

            // With zero sessions this hint appears under the tiles, which still show their 0
            // counts.
            if (review.sessions == 0) {
                Text(
                    "Log a session this month and the review fills in.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Adds sm of space after the last item, on top of the column's lg gap before it.
            Spacer(Modifier.height(BalanceSpace.sm))
        }
    }
}

/**
 * Shows one total as a card, with the value in bold above its label.
 */
@Composable
internal fun StatTile(label: String, value: String, modifier: Modifier = Modifier) {
    BalanceCard(modifier) {
        Text(value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Eyebrow(label)
    }
}

/**
 * Draws a tinted heading, a small gap, then one card that holds every line.
 */
@Composable
private fun CardSection(title: String, lines: List<String>, tint: Color) {
    Column {
        Eyebrow(title, color = tint)
        Spacer(Modifier.height(BalanceSpace.sm))
        BalanceCard {
            // A spacer goes before each line except the first, so n lines get n−1 gaps, for
            // example three lines get two, and an empty list gives an empty card.
            lines.forEachIndexed { i, line ->
                if (i > 0) Spacer(Modifier.height(BalanceSpace.sm))
                Text(line, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
