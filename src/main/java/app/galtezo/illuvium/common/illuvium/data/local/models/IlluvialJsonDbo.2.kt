package app.galtezo.illuvium.common.illuvium.data.local.models

import app.galtezo.illuvium.common.illuvium.ListIlluvial

/**
 * Affinity and class are resolved by id with first, so a missing id throws NoSuchElementException.
 * The evolution line match is a case-insensitive substring test, so the result includes this
 * illuvial itself and keeps the order of listIlluvials.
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
    stats = stats,
    combatAffinity = listAffinityDbo.first { it.id == combatAffinityId },
    combatClass = listClazzDbo.first { it.id == combatClassId },
    // Every illuvial whose id contains this one's evolution line id belongs to the same line
    evolutionLineArray = listIlluvials
        .filter { it.id.lowercase().contains(evolutionLineId.lowercase()) }
        .map { it.toSimpleIlluvialDbo(listAffinityDbo) }
)

/**
 * Flattens to the list-row model, keeping the resolved affinity and class but dropping stats,
 * omega ability and the evolution line.
 */
fun IlluvialDbo.toListIlluvial(): ListIlluvial =
    ListIlluvial(
        id = id,
        name = name,
        portrait = portrait,
        tier = tier,
        stage = stage,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        affinity = combatAffinity.toListIlluvialAffinity(),
        clazz = combatClass.toListIlluvialClazz()
    )

fun AffinityDbo.toListIlluvialAffinity(): ListIlluvial.Affinity =
    ListIlluvial.Affinity(
        id = id,
        name = name,
        imagePath = imagePath
    )

fun ClazzDbo.toListIlluvialClazz(): ListIlluvial.Clazz =
    ListIlluvial.Clazz(
        id = id,
        name = name,
        imagePath = imagePath
    )

/**
 * Throws NoSuchElementException when no affinity matches combatAffinityId.
 */
fun IlluvialJsonDbo.toSimpleIlluvialDbo(
    affinities: List<AffinityDbo>
): SimpleIlluvialDbo = SimpleIlluvialDbo(
    id = id,
    name = name,
    portrait = portrait,
    affinity = affinities.first { it.id == combatAffinityId }
)
