package com.zendelor.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlateMathTest {
    private val kg = PlateInventory.standard(metric = true)

    @Test
    fun perSideLoadBuildsHalfTheWeightOverTheBarFromOwnedPairs() {
        // 142.5 on a 20 kg bar: 61.25 a side = 20 + 20 + 15 + 5 + 1.25, largest first.
        assertEquals(
            listOf(PlateStock(20.0, 2), PlateStock(15.0, 1), PlateStock(5.0, 1), PlateStock(1.25, 1)),
            PlateMath.perSideLoad(142.5, kg),
        )
        // The bar alone needs no plates, and a total below the bar gives null.
        assertEquals(emptyList<PlateStock>(), PlateMath.perSideLoad(20.0, kg))
        assertNull(PlateMath.perSideLoad(15.0, kg))
        // 101 kg cannot be split into equal buildable sides.
        assertNull(PlateMath.perSideLoad(101.0, kg))
        // 135 lb on a 45 lb bar is one 45 lb plate a side, within the kg rounding slack.
        val lb = PlateInventory.standard(metric = false)
        // Pound plates are held in kg, so 135 lb is 61.235 kg.
        assertEquals(listOf(PlateStock(45 * 0.45359237, 1)), PlateMath.perSideLoad(135 * 0.45359237, lb))
        // 30 a side from 20s and 15s needs no 20 at all.
        val twentiesAndFifteens = PlateInventory(20.0, listOf(PlateStock(20.0, 4), PlateStock(15.0, 4)))
        // Not largest-first: 30 a side comes from two 15s, with no 20 used.
        assertEquals(listOf(PlateStock(15.0, 2)), PlateMath.perSideLoad(80.0, twentiesAndFifteens))
        // Three 20s are one pair; a cap refuses what the plates could build.
        val threeTwenties = PlateInventory(20.0, listOf(PlateStock(20.0, 3)))
        // Plates count in pairs, so three 20s allow at most 20 a side. 100 would need 40 a side.
        assertEquals(listOf(PlateStock(20.0, 1)), PlateMath.perSideLoad(60.0, threeTwenties))
        assertNull(PlateMath.perSideLoad(100.0, threeTwenties))
        // maxTotalKg refuses 100 even though four 20s can build it.
        assertNull(PlateMath.perSideLoad(100.0, PlateInventory(20.0, listOf(PlateStock(20.0, 4)), maxTotalKg = 60.0)))
    }

    @Test
    fun closestLoadableRoundsToTheNearestBuildableTotalAndTiesGoHeavier() {
        assertEquals(100.0, PlateMath.closestLoadable(101.0, kg), 0.0)
        // 101.25 is halfway between 100 and 102.5, and the tie goes to the heavier total.
        assertEquals(102.5, PlateMath.closestLoadable(101.25, kg), 0.0)
        // Three 2.5s are one pair: 25 is the most this bar can make.
        assertEquals(25.0, PlateMath.closestLoadable(30.0, PlateInventory(20.0, listOf(PlateStock(2.5, 3)))), 0.0)
        // The cap also bounds the nearest total.
        assertEquals(60.0, PlateMath.closestLoadable(100.0, PlateInventory(20.0, listOf(PlateStock(20.0, 4)), maxTotalKg = 60.0)), 0.0)
    }
}
