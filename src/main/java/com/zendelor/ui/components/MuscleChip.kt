package com.zendelor.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zendelor.domain.MuscleGroup
import com.zendelor.ui.theme.BalanceColors
import com.zendelor.ui.theme.BalanceRadius

/** A muscle's name on a pill of its tint. */
@Composable
fun MuscleChip(name: String, tint: Color) {
    // The pill is the tint at 15% alpha behind text in the full tint. Clipping before the
    // background keeps the fill inside the chip shape.
    Text(
        name,
        Modifier.clip(BalanceRadius.chip).background(tint.copy(alpha = 0.15f)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = tint,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The muscle's tint from [BalanceColors.muscleTint], or the accent for a muscle without one. */
fun muscleTint(muscle: MuscleGroup): Color = BalanceColors.muscleTint[muscle] ?: BalanceColors.accentLight
