/*
 * Converts stored illuvial records into the IlluvialDetail model. The top-level mapper copies
 * scalar fields directly and delegates the stats, evolution line, combat class and combat affinity
 * to the smaller mappers below. A failure in any of those, such as an empty progression list,
 * aborts the whole conversion. Stat values and caps are stored as floating-point numbers and are
 * rounded to integers.
 */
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
 * The omega ability text and its video URL are grouped into one nested value. The stored portrait
 * becomes portraitURL. Each evolution line entry goes through the simple-model mapper, keeping its
 * order.
 */
fun IlluvialDbo.toIlluvialDetail(): IlluvialDetail {
    return IlluvialDetail(
        id = id,
        name = name,
        portraitURL = portrait,
        tier = tier,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        stage = stage,
        omegaAbility = IlluvialDetail.OmegaAbility(description = omegaAbility, videoURL = omegaAbilityVideoURL),
        stats = stats.toIlluvialDetailStats(),
        evolutionLine = evolutionLine.map { it.toModel() },
        clazz = combatClass.toIlluvialDetailClazz(),
        affinity = combatAffinity.toIlluvialDetailAffinity()
    )
}

/**
 * Each stat yields a value and a cap, taken from the stored value and max. roundToInt sends ties
 * toward positive infinity: 12.5 becomes 13, 12.4 becomes 12, and -2.5 becomes -2. It throws
 * IllegalArgumentException on NaN and clamps results outside the Int range.
 */
fun StatsDbo.toIlluvialDetailStats(): IlluvialDetail.Stats {
    return IlluvialDetail.Stats(
        health = health.value.roundToInt(),
        healthCap = health.max.roundToInt(),
        energy = energy.value.roundToInt(),
        energyCap = energy.max.roundToInt(),
        atkDamage = attackDamage.value.roundToInt(),
        atkDamageCap = attackDamage.max.roundToInt(),
        atkSpeed = attackSpeed.value.roundToInt(),
        atkSpeedCap = attackSpeed.max.roundToInt(),
        omegaPower = omegaPower.value.roundToInt(),
        omegaPowerCap = omegaPower.max.roundToInt(),
        range = range.value.roundToInt(),
        rangeCap = range.max.roundToInt(),
        physicalRes = physicalResistance.value.roundToInt(),
        physicalResCap = physicalResistance.max.roundToInt(),
        energyRes = energyResistance.value.roundToInt(),
        energyResCap = energyResistance.max.roundToInt(),
        energyAtkDamage = energyAttackDamage.value.roundToInt(),
        energyAtkDamageCap = energyAttackDamage.max.roundToInt(),
        healthRegen = healthRenegeneration.value.roundToInt(),
        healthRegenCap = healthRenegeneration.max.roundToInt(),
        agility = agility.value.roundToInt(),
        agilityCap = agility.max.roundToInt(),
        precision = precision.value.roundToInt(),
        precisionCap = precision.max.roundToInt(),
        savagery = savagery.value.roundToInt(),
        savageryCap = savagery.max.roundToInt(),
        moveSpeed = movementSpeed.value.roundToInt(),
        moveSpeedCap = movementSpeed.max.roundToInt()
    )
}

/**
 * The stored portrait becomes the simple model's portrait URL.
 */
fun SimpleIlluvialDbo.toModel(): SimpleIlluvial {
    // Affinity is converted by the shared toListIlluvialAffinity mapper from the common local
    // models.
    return SimpleIlluvial(
        id = id,
        name = name,
        portraitURL = portrait,
        affinity = affinity.toListIlluvialAffinity()
    )
}

/**
 * Only the first progression entry is kept, so an empty progression throws NoSuchElementException.
 * Traits and related illuvials always come out empty here, whatever the stored class holds.
 */
fun ClazzDbo.toIlluvialDetailClazz() : IlluvialDetail.Clazz {
    // The stored imagePath becomes iconURL, matching how the affinity mapper below fills the same
    // fields.
    return IlluvialDetail.Clazz(
        id = id,
        name = name,
        iconURL = imagePath,
        description = progression.first(),
        traits = emptyList(),
        relatedIlluvials = emptyList()
    )
}

/**
 * As with the class mapper, only the first progression entry is used, and an empty list throws
 * NoSuchElementException. Traits and related illuvials are always empty.
 */
fun AffinityDbo.toIlluvialDetailAffinity() : IlluvialDetail.Affinity {
    return IlluvialDetail.Affinity(
        id = id,
        name = name,
        iconURL = imagePath,
        description = progression.first(),
        traits = emptyList(),
        relatedIlluvials = emptyList()
    )
}
