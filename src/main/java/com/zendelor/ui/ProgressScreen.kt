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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendelor.domain.MuscleStatus
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.SecondaryButton
import com.zendelor.ui.components.muscleTint
import com.zendelor.ui.theme.BalanceSpace
import kotlin.math.roundToInt

/** Progress: this week's balance per muscle, the week's totals, all-time totals, and the ways into
 *  the monthly review and body metrics. */
@Composable
fun ProgressScreen(state: AppState) {
    val now = System.currentTimeMillis()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
        verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg),
    ) {
        Column {
            Eyebrow("This week")
            Spacer(Modifier.height(BalanceSpace.sm))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(BalanceSpace.md)) {
                StatTile("Sessions", state.sessionsThisWeek.toString(), Modifier.weight(1f))
                StatTile("Balance", "${(state.weeklyBalance * 100).roundToInt()}%", Modifier.weight(1f))
            }
        }
        Column {
            Eyebrow("All time")
            Spacer(Modifier.height(BalanceSpace.sm))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(BalanceSpace.md)) {
                StatTile("Workouts", state.allTimeWorkouts.toString(), Modifier.weight(1f))
                StatTile("Sets", state.allTimeSets.toString(), Modifier.weight(1f))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(BalanceSpace.md)) {
            SecondaryButton("Monthly review", { state.openMonthlyReview() }, Modifier.weight(1f))
            SecondaryButton("Body metrics", { state.openBodyMetrics() }, Modifier.weight(1f))
        }
        Column {
            Eyebrow("Muscle balance")
            Spacer(Modifier.height(BalanceSpace.sm))
            BalanceCard {
                state.balance.forEachIndexed { i, status ->
                    if (i > 0) Spacer(Modifier.height(BalanceSpace.md))
                    BalanceRow(status, now)
                }
            }
        }
    }
}

/** One muscle: sets done against its target as a bar, and how recovered it is. */
@Composable
private fun BalanceRow(status: MuscleStatus, now: Long) {
    Column {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(status.muscle.displayName, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(
                "${sets(status.completedSets)} / ${sets(status.targetSets)} sets",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Spacer(Modifier.height(BalanceSpace.xs))
        LinearProgressIndicator(
            progress = { status.fraction.toFloat() },
            modifier = Modifier.fillMaxWidth().height(6.dp),
            color = muscleTint(status.muscle),
        )
        Spacer(Modifier.height(BalanceSpace.xs))
        Text(
            "Ready ${(status.readiness(now) * 100).roundToInt()}%",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** Set counts can be fractional (a secondary muscle counts half a set): "4.5", else "12". */
private fun sets(v: Double): String = if (v == Math.floor(v)) v.toLong().toString() else "%.1f".format(v)
