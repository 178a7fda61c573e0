/*
 * Immutable data describing one illuvial in full: identity, portrait, tier, stage, mastery points,
 * an omega ability, a stat block, an evolution line, and a class and affinity. The nested types
 * only hold data and have no behavior, so all values come from whoever builds them. Class,
 * affinity and evolution line link to other illuvials through SimpleIlluvial lists.
 */
package app.galtezo.illuvium.common.illuvium

data class IlluvialDetail(
    val id: String,
    val name: String,
    val portraitURL: String,
    val tier: Int,
    val masteryPoints: Int,
    val gameVersion: String,
    val stage: Int,
    val omegaAbility: OmegaAbility,
    val stats: Stats,
    val evolutionLine: List<SimpleIlluvial>,
    val clazz: Clazz,
    val affinity: Affinity,
) {

    /**
     * videoURL defaults to null, so an ability can be built from its description alone.
     */
    data class OmegaAbility(
        val description: String,
        val videoURL: String? = null,
    )

    /**
     * Every stat pairs with a cap that callers may omit; each cap defaults to 300 except
     * healthCap, which defaults to 3000.
     */
    data class Stats(
        val health: Int,
        val healthCap: Int = 3000,
        val energy: Int,
        val energyCap: Int = 300,
        val atkDamage: Int,
        val atkDamageCap: Int = 300,
        val atkSpeed: Int,
        val atkSpeedCap: Int = 300,
        val omegaPower: Int,
        val omegaPowerCap: Int = 300,
        val range: Int,
        val rangeCap: Int = 300,
        val physicalRes: Int,
        val physicalResCap: Int = 300,
        val energyRes: Int,
        val energyResCap: Int = 300,
        val energyAtkDamage: Int,
        val energyAtkDamageCap: Int = 300,
        val healthRegen: Int,
        val healthRegenCap: Int = 300,
        val agility: Int,
        val agilityCap: Int = 300,
        val precision: Int,
        val precisionCap: Int = 300,
        val savagery: Int,
        val savageryCap: Int = 300,
        val moveSpeed: Int,
        val moveSpeedCap: Int = 300,
    )

    /**
     * Clazz and Affinity have identical fields but stay distinct types, so one can't be passed
     * where the other is expected.
     */
    data class Clazz(
        val id: String,
        val name: String,
        val iconURL: String,
        val description: String,
        val traits: List<Trait>,
        val relatedIlluvials: List<SimpleIlluvial>,
    )

    data class Affinity(
        val id: String,
        val name: String,
        val iconURL: String,
        val description: String,
        val traits: List<Trait>,
        val relatedIlluvials: List<SimpleIlluvial>,
    )

    /**
     * Pairs the effect text with the minIlluvials count it is tied to.
     */
    data class Trait(
        val minIlluvials: Int,
        val effect: String,
    )
}
