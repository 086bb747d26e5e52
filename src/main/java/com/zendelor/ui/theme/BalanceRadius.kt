package com.zendelor.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner radii. */
object BalanceRadius {
    val control = RoundedCornerShape(12.dp)
    val card = RoundedCornerShape(16.dp)
    /**
     * Same 16dp as card, so a button inside a card lines up with its corners.
     */
    val cta = RoundedCornerShape(16.dp)     // not fully rounded
    /**
     * An int here is a percentage of the shorter side; 50 makes pill ends at any height, unlike
     * the fixed dp radii.
     */
    val chip = RoundedCornerShape(50)       // fully rounded
}
