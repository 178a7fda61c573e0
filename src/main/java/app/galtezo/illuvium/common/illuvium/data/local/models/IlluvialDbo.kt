/*
 * Groups one illuvial's fields into a single value type, with its stats, affinity, class and
 * evolution line held as nested records.
 */
package app.galtezo.illuvium.common.illuvium.data.local.models

/**
 * As a data class, equals and hashCode compare every property, including the evolution list
 * element by element.
 */
data class IlluvialDbo(
    val id: String,
    val name: String,
    val portrait: String,
    val tier: Int,
    val masteryPoints: Int,
    val gameVersion: String,
    val stage: Int,
    val omegaAbility: String,
    val omegaAbilityVideoURL: String,
    val stats: StatsDbo,
    val combatAffinity: AffinityDbo,
    val combatClass: ClazzDbo,
    val evolutionLine: List<SimpleIlluvialDbo>
)
