package com.zendelor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zendelor.domain.Exercise
import com.zendelor.domain.ExerciseVariation
import com.zendelor.domain.MuscleAnatomy
import com.zendelor.domain.MuscleGroup
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.MuscleChip
import com.zendelor.ui.components.muscleTint
import com.zendelor.ui.theme.BalanceSpace

/** The exercise library: muscle groups → a group's regions → a region's exercises → one exercise. */
@Composable
fun LibraryScreen(state: AppState) {
    val dest = state.libraryStack.lastOrNull()
    Column(Modifier.fillMaxSize()) {
        if (dest != null) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = { state.libraryPop() }) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
                Text(dest.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg),
        ) {
            when (dest) {
                null -> Rows("Muscle groups", MuscleGroup.entries, { it.displayName }) {
                    state.libraryPush(LibraryDest.Group(it))
                }
                is LibraryDest.Group -> {
                    Body(MuscleAnatomy.overview(dest.group))
                    Rows("Regions", MuscleAnatomy.regions(dest.group), { it.name }) {
                        state.libraryPush(LibraryDest.Head(it))
                    }
                }
                is LibraryDest.Head -> {
                    Body(dest.region.location)
                    Rows("Exercises", dest.region.exercises, { it.name }) {
                        state.libraryPush(LibraryDest.ExerciseDest(it))
                    }
                }
                is LibraryDest.ExerciseDest -> ExerciseDetail(state, dest.exercise)
            }
        }
    }
}

@Composable
private fun Body(text: String) {
    Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A titled card of tappable rows. */
@Composable
private fun <T> Rows(title: String, items: List<T>, label: (T) -> String, onOpen: (T) -> Unit) {
    Column {
        Eyebrow(title)
        Spacer(Modifier.height(BalanceSpace.sm))
        BalanceCard {
            items.forEachIndexed { i, item ->
                if (i > 0) Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
                Row(
                    Modifier.fillMaxWidth().clickable { onOpen(item) }.padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label(item), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Icon(Icons.Outlined.ChevronRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

@Composable
private fun ExerciseDetail(state: AppState, exercise: Exercise) {
    MuscleSection("Primary muscles", exercise.primary)
    MuscleSection("Secondary muscles", exercise.secondary)
    Section("Equipment", exercise.equipment.joinToString(", ", transform = EquipmentDisplayName))
    Section("Kind", exercise.kind.name.lowercase().replaceFirstChar { it.uppercase() })
    Section("Regions worked", MuscleAnatomy.regions(exercise).joinToString("\n") { it.group.displayName + " · " + it.name })
    val variations = ExerciseVariation.siblings(exercise)
    if (variations.isNotEmpty()) Section("Variations", variations.joinToString("\n") { it.name })
    val disliked = exercise.id in state.settings.dislikedExerciseIds
    BalanceCard {
        Row(
            Modifier.fillMaxWidth().toggleable(disliked) { state.toggleDisliked(exercise.id) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text("Disliked", style = MaterialTheme.typography.bodyLarge)
                Text("Disliked exercises are left out of your plans.", style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Switch(checked = disliked, onCheckedChange = null)
        }
    }
}

@Composable
private fun MuscleSection(title: String, muscles: List<MuscleGroup>) {
    if (muscles.isEmpty()) return
    Column {
        Eyebrow(title)
        Spacer(Modifier.height(BalanceSpace.sm))
        Row(horizontalArrangement = Arrangement.spacedBy(BalanceSpace.xs)) {
            muscles.forEach { MuscleChip(it.displayName, muscleTint(it)) }
        }
    }
}

@Composable
private fun Section(title: String, text: String) {
    Column {
        Eyebrow(title)
        Spacer(Modifier.height(BalanceSpace.sm))
        BalanceCard { Text(text, style = MaterialTheme.typography.bodyLarge) }
    }
}
