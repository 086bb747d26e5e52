/*
 * Renders one row of a lazy exercise list as a function object that fits where a composable item
 * lambda taking (LazyItemScope, Int) is expected. Each call reads the exercise at the given index
 * and checks its id against the chosen set. It then draws the name, the primary-muscle chips and
 * either an add icon or a label, followed by a thin divider. The class holds no state, so rows
 * only change when the caller builds a new instance with a different chosenIds.
 */
package com.zendelor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zendelor.domain.Exercise
import com.zendelor.ui.components.MuscleChip
import com.zendelor.ui.components.muscleTint

/** One picker row: name + primary-muscle chips; shows "Added" instead of + for chosen. */
internal class ExercisePickerItemContent(
    private val items: List<Exercise>,
    private val chosenIds: Set<String>,
    private val onAdd: (Exercise) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
        val ex = items[index]
        // Membership is checked by id. This one flag drives the click guard, the name colour and
        // the trailing element.
        val added = ex.id in chosenIds
        // Because the clickable is disabled for chosen rows, tapping an already added exercise
        // never calls onAdd.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !added) { onAdd(ex) }
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the remaining width, which pushes the trailing icon
            // or label to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = ex.name,
                    color = if (added) {
                        // The dimmer colour marks an exercise that is already chosen.
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // One chip is drawn per primary muscle, in list order. An empty list leaves an
                    // empty row under the name.
                    for (m in ex.primary) {
                        MuscleChip(m.displayName, muscleTint(m))
                    }
                }
            }
            if (added) {
                Text(
                    text = "Added",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // Putting the name in contentDescription lets screen readers tell the add icons
                // apart.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "Add ${ex.name}",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // The divider sits outside the Row, so it is drawn under every item, including the last
        // one, and is not part of the clickable area.
        Divider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f),
        )
    }
}
