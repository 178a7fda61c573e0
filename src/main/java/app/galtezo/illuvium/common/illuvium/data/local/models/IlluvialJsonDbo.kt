/*
 * Converts illuvial records read from JSON into stored models, and stored models into list
 * entries. toModel looks up affinity and class ids in the supplied lists and builds the evolution
 * line from the full illuvial list, mapping each member through toSimpleIlluvialDbo. The list
 * mappers flatten the nested affinity and class into id, name and icon entries.
 */
package app.galtezo.illuvium.common.illuvium.data.local.models

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import kotlinx.serialization.Serializable

@Serializable
data class IlluvialJsonDbo(
    val id: String,
    val name: String,
    val portrait: String,
    val tier: Int,
    val masteryPoint: Int,
    val gameVersion: String,
    val stage: Int,
    val omegaAbility: String,
    val omegaAbilityVideoURL: String,
    val stats: StatsDbo,
    val combatAffinityId: String,
    val combatClassId: String,
    val evolutionLineId: String
)

/**
 * Throws NoSuchElementException when the affinity or class id has no exact match; the evolution
 * line match ignores case and can include this illuvial itself.
 */
fun IlluvialJsonDbo.toModel(
    listIlluvials: List<IlluvialJsonDbo>,
    listAffinityDbo: List<AffinityDbo>,
    listClazzDbo: List<ClazzDbo>
): IlluvialDbo = IlluvialDbo(
    id = id,
    name = name,
    portrait = portrait,
    tier = tier,
    masteryPoints = masteryPoint,
    gameVersion = gameVersion,
    stage = stage,
    omegaAbility = omegaAbility,
    omegaAbilityVideoURL = omegaAbilityVideoURL,
    stats = stats,
    combatAffinity = listAffinityDbo.first { it.id == combatAffinityId },
    combatClass = listClazzDbo.first { it.id == combatClassId },
    // Every illuvial whose id contains this one's evolution line id belongs to the same line
    evolutionLine = listIlluvials
        .filter { it.id.lowercase().contains(evolutionLineId.lowercase()) }
        .map { it.toSimpleIlluvialDbo(listAffinityDbo) }
)

/**
 * Omega ability, stats and evolution line are dropped here.
 */
fun IlluvialDbo.toListIlluvial(): ListIlluvial =
    ListIlluvial(
        id = id,
        name = name,
        portraitURL = portrait,
        tier = tier,
        stage = stage,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        affinity = combatAffinity.toListIlluvialAffinity(),
        clazz = combatClass.toListIlluvialClazz()
    )

/**
 * imagePath becomes the entry's iconURL.
 */
fun AffinityDbo.toListIlluvialAffinity(): ListIlluvial.Affinity =
    ListIlluvial.Affinity(
        id = id,
        name = name,
        iconURL = imagePath
    )

fun ClazzDbo.toListIlluvialClazz(): ListIlluvial.Clazz =
    ListIlluvial.Clazz(
        id = id,
        name = name,
        iconURL = imagePath
    )

/**
 * Throws like toModel if combatAffinityId is absent from affinities.
 */
fun IlluvialJsonDbo.toSimpleIlluvialDbo(
    affinities: List<AffinityDbo>
): SimpleIlluvialDbo = SimpleIlluvialDbo(
    id = id,
    name = name,
    portrait = portrait,
    affinity = affinities.first { it.id == combatAffinityId }
)
