/*
 * Holds fourteen named stats as kotlinx-serializable data, each pairing a float value with a float
 * max.
 */
package app.galtezo.illuvium.common.illuvium.data.local.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any stat field is missing.
 */
@Serializable
data class StatsDbo(
    val health: SingleStat,
    val energy: SingleStat,
    val attackDamage: SingleStat,
    val attackSpeed: SingleStat,
    val omegaPower: SingleStat,
    val range: SingleStat,
    val physicalResistance: SingleStat,
    val energyResistance: SingleStat,
    val energyAttackDamage: SingleStat,
    val healthRenegeneration: SingleStat,
    val agility: SingleStat,
    val precision: SingleStat,
    val savagery: SingleStat,
    val movementSpeed: SingleStat
) {
    /**
     * Nothing here checks that value stays at or below max.
     */
    @Serializable
    data class SingleStat(
        val value: Float,
        val max: Float
    )
}
