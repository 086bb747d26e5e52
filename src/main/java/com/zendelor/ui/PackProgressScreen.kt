/*
 * Shows the latest pack outcome from AppState as a centred column: a coloured circle, a headline,
 * a progress or completion sentence, an optional card for the next stage, and a Done button.
 * Nothing is drawn while state.packOutcome is null, and the only action offered is Done, which
 * calls state.dismissPackOutcome().
 */
package com.zendelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.theme.BalanceColors
import com.zendelor.ui.theme.BalanceSpace

/**
 * Pack-progress / celebration screen for the current pack outcome: a cleared stage
 * or a completed pack, plus the next stage when there is one.
 */
@Composable
fun PackProgressScreen(state: AppState) {
    // The early return makes the composable emit nothing, so the code below can treat outcome as
    // non-null.
    val outcome = state.packOutcome ?: return
    // The enrollment and its pack may both be null, so later values fall back to 0 or to generic
    // text.
    val enrollment = state.packOutcomeEnrollment
    val pack = enrollment?.pack
    val completed = outcome.completedPack

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(BalanceSpace.lg),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The circle takes the celebration colour only when the outcome carries a completed pack,
        // and the primary colour otherwise.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(
                    if (completed != null) BalanceColors.celebration
                    else MaterialTheme.colorScheme.primary
                ),
        )
        Spacer(Modifier.height(BalanceSpace.lg))

        // The headline falls back to "Stage cleared" when there is no completed pack, or when its
        // badge or badge title is null.
        Text(
            completed?.badge?.title ?: "Stage cleared",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(BalanceSpace.sm))
        // If enrollment is null but a pack was completed, the sentence reads "That took 0
        // sessions."
        val sessions = enrollment?.totalSessions ?: 0
        val stageIndex = enrollment?.stageIndex ?: 0
        val stageCount = pack?.stages?.size ?: 0
        Text(
            when {
                completed != null ->
                    "${completed.goal} That took $sessions sessions."
                // The pack comes from the enrollment, so this branch always has a real stageIndex;
                // with stageIndex 2 and three stages it reads "Stage 2 of 3 done. 1 to go."
                pack != null ->
                    "Stage $stageIndex of $stageCount done. " +
                        "${stageCount - stageIndex} to go."
                else -> "On to the next one."
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )

        // The NEXT card appears only when the outcome names a stage it advanced to.
        outcome.advancedTo?.let { next ->
            Spacer(Modifier.height(BalanceSpace.lg))
            BalanceCard {
                Text(
                    "NEXT",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(BalanceSpace.xs))
                Text(
                    next.title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(BalanceSpace.xs))
                Text(
                    next.why,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Spacer(Modifier.height(BalanceSpace.xl))

        // The full-width Box places the button at the start edge rather than at the column's
        // centre.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            PrimaryButton(text = "Done", onClick = { state.dismissPackOutcome() })
        }
    }
}
