package app.galtezo.illuvium.common.illuvium.detail.data.local.models

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial
import app.galtezo.illuvium.common.illuvium.data.local.models.AffinityDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.ClazzDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.IlluvialDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.SimpleIlluvialDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.StatsDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.toListIlluvialAffinity
import kotlin.math.roundToInt

/**
 * This maps a stored illuvial to the detail model. The nested stats, class and affinity mappers
 * below can throw, so one bad record fails the whole call.
 */
fun IlluvialDbo.toIlluvialDetail(): IlluvialDetail {
    return IlluvialDetail(
        id = id,
        name = name,
        portrait = portrait,
        tier = tier,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        stage = stage,
        omegaAbility = IlluvialDetail.OmegaAbility(description = omegaAbility),
        stats = stats.toIlluvialDetailStats(),
        evolutionLine = evolutionLine.map { it.toModel() },
        illuvialClass = combatClass.toIlluvialDetailClazz(),
        illuvialAffinity = combatAffinity.toIlluvialDetailAffinity()
    )
}

/**
 * Each stat is rounded half up to Int, so 2.5 becomes 3 and 2.4 becomes 2. A NaN stat throws
 * IllegalArgumentException. Values outside the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun StatsDbo.toIlluvialDetailStats(): IlluvialDetail.Stats {
    return IlluvialDetail.Stats(
        health = health.value.roundToInt(),
        maxHealth = health.max.roundToInt(),
        energy = energy.value.roundToInt(),
        maxEnergy = energy.max.roundToInt(),
        attackDamage = attackDamage.value.roundToInt(),
        maxAttackDamage = attackDamage.max.roundToInt(),
        attackSpeed = attackSpeed.value.roundToInt(),
        maxAttackSpeed = attackSpeed.max.roundToInt(),
        omegaPower = omegaPower.value.roundToInt(),
        maxOmegaPower = omegaPower.max.roundToInt(),
        range = range.value.roundToInt(),
        maxRange = range.max.roundToInt(),
        physicalResistance = physicalResistance.value.roundToInt(),
        maxPhysicalResistance = physicalResistance.max.roundToInt(),
        energyResistance = energyResistance.value.roundToInt(),
        maxEnergyResistance = energyResistance.max.roundToInt(),
        energyAttackDamage = energyAttackDamage.value.roundToInt(),
        maxEnergyAttackDamage = energyAttackDamage.max.roundToInt(),
        healthRenegeneration = healthRenegeneration.value.roundToInt(),
        maxHealthRenegeneration = healthRenegeneration.max.roundToInt(),
        agility = agility.value.roundToInt(),
        maxAgility = agility.max.roundToInt(),
        precision = precision.value.roundToInt(),
        maxPrecision = precision.max.roundToInt(),
        savagery = savagery.value.roundToInt(),
        maxSavagery = savagery.max.roundToInt(),
        movementSpeed = movementSpeed.value.roundToInt(),
        maxMovementSpeed = movementSpeed.max.roundToInt()
    )
}

/**
 * The stored portrait becomes the simple model's image path.
 */
fun SimpleIlluvialDbo.toModel(): SimpleIlluvial {
    return SimpleIlluvial(
        id = id,
        name = name,
        imagePath = portrait,
        affinities = affinity.toListIlluvialAffinity()
    )
}

/**
 * Only the first progression entry is kept, so an empty progression throws NoSuchElementException.
 * Strengths and weaknesses always come out empty here, whatever the stored class holds.
 */
fun ClazzDbo.toIlluvialDetailClazz() : IlluvialDetail.Clazz {
    return IlluvialDetail.Clazz(
        id = id,
        name = name,
        imagePath = imagePath,
        progression = progression.first(),
        strengths = emptyList(),
        weaknesses = emptyList()
    )
}

/**
 * As with the class mapper, only the first progression entry is used, and an empty list throws
 * NoSuchElementException. Strengths and weaknesses are always empty.
 */
fun AffinityDbo.toIlluvialDetailAffinity() : IlluvialDetail.Affinity {
    return IlluvialDetail.Affinity(
        id = id,
        name = name,
        imagePath = imagePath,
        progression = progression.first(),
        strengths = emptyList(),
        weaknesses = emptyList()
    )
}
