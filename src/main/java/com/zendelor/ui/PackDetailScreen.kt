package com.zendelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zendelor.domain.PackLibrary
import com.zendelor.domain.PackState
import com.zendelor.domain.PackStage
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.components.SecondaryButton
import com.zendelor.ui.theme.BalanceColors
import com.zendelor.ui.theme.BalanceSpace

/** One pack ([AppState.selectedPackId]): its stages, the current stage's work, and its actions. */
@Composable
fun PackDetailScreen(state: AppState) {
    state.packsRevision()
    val pack = state.selectedPackId?.let { PackLibrary.pack(it) } ?: return
    val enrollment = state.currentEnrollment(pack.id)
    val confirmingRestart = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(BalanceSpace.sm), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { state.closePack() }) { Icon(Icons.Outlined.ChevronLeft, "Back") }
            Text(pack.title, style = MaterialTheme.typography.titleMedium)
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.md),
        ) {
            Text(pack.tagline, style = MaterialTheme.typography.titleLarge)
            Text(pack.goal, style = MaterialTheme.typography.bodyMedium)
            if (enrollment != null) {
                Text("${enrollment.state.displayName} · ${state.packSessionsThisWeek(pack.id)} sessions this week",
                    style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Eyebrow("Stages")
            val current = enrollment?.stageIndex ?: 0
            pack.stages.forEachIndexed { i, stage ->
                val stageState = when {
                    enrollment?.state == PackState.COMPLETED || i < current -> StageState.CLEARED
                    i == current -> StageState.CURRENT
                    else -> StageState.UPCOMING
                }
                if (stageState == StageState.CURRENT) CurrentStage(state, stage)
                else Text("${i + 1}. ${stage.title} · ${stageState.name.lowercase()}", style = MaterialTheme.typography.bodyMedium,
                    color = if (stageState == StageState.CLEARED) BalanceColors.arcGreen else MaterialTheme.colorScheme.onSurfaceVariant)
            }
            PrimaryButton("Start session", onClick = StartPackSessionAction(state, pack))
            when (enrollment?.state) {
                PackState.ACTIVE -> SecondaryButton("Pause", PausePackAction(state, enrollment), Modifier.fillMaxWidth())
                PackState.PAUSED -> SecondaryButton("Resume", ResumePackAction(state, enrollment), Modifier.fillMaxWidth())
                else -> {}
            }
            if (enrollment != null) {
                SecondaryButton("Restart", { confirmingRestart.value = true }, Modifier.fillMaxWidth())
            }
        }
    }
    if (confirmingRestart.value) {
        AlertDialog(
            onDismissRequest = DismissRestartDialog(confirmingRestart),
            confirmButton = { TextButton(onClick = ConfirmRestartAction(state, pack, confirmingRestart)) { Text("Restart") } },
            dismissButton = { TextButton(onClick = DismissRestartDialog(confirmingRestart)) { Text("Keep going") } },
            title = { Text("Restart this pack?") },
            text = { Text("You start again from the first stage.") },
        )
    }
}

/** The current stage: why it exists, its items for the user's equipment, and how to clear it. */
@Composable
private fun CurrentStage(state: AppState, stage: PackStage) {
    BalanceCard {
        Eyebrow("Current stage")
        Text(stage.title, style = MaterialTheme.typography.titleMedium)
        Text(stage.why, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        stage.items.forEach { item ->
            val exercise = state.resolvePackItem(item)
            Column(Modifier.padding(top = BalanceSpace.sm)) {
                Text(exercise?.name ?: "No exercise fits your equipment", style = MaterialTheme.typography.bodyLarge)
                Text(item.prescription, style = MaterialTheme.typography.bodyMedium)
                item.cue?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
        }
        Text("To advance: ${stage.advancement.summary}", Modifier.padding(top = BalanceSpace.sm),
            style = MaterialTheme.typography.bodyMedium)
        state.packFatigueWarning(stage)?.let { Text(it, color = BalanceColors.caution, style = MaterialTheme.typography.bodySmall) }
    }
}
