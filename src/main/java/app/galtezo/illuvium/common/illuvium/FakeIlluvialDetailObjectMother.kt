/*
 * Assembles a full Scarabok detail fixture by combining the simple, class and affinity fixture
 * objects, so first access to it also initialises those objects. Its fields match the list
 * fixture's Scarabok only partly: here tier is 1 and gameVersion is "1.0.0", while the list
 * fixture uses 2 and "1.0".
 */
package app.galtezo.illuvium.common.illuvium

object FakeIlluvialDetailObjectMother {

    /**
     * The evolution line holds Scarabok, Goliant and Titanor in that order; its affinity is Earth
     * even though the simple Scarabok in that line carries air, and the omega description keeps
     * "(400*OP)" as literal text rather than a computed value.
     */
    val scarabok = IlluvialDetail(
        id = "Scarabok",
        name = "Scarabok",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/c/c9/Scarabok-illuvidex.png/revision/latest?cb=20220515005430",
        masteryPoints = 50,
        stage = 1,
        gameVersion = "1.0.0",
        tier = 1,
        omegaAbility = IlluvialDetail.OmegaAbility(
            description = "Scarabok summons a ghostly beetle that charges at the furthest enemy, dealing (400*OP) Physical " +
                    "Damage to all enemies that it passes through and Stunning them for 2 seconds.",
            null
        ),
        stats = IlluvialDetail.Stats(
            atkDamage = 90,
            atkSpeed = 50,
            range = 50,
            precision = 50,
            savagery = 50,
            agility = 50,
            omegaPower = 50,
            health = 1650,
            moveSpeed = 5,
            healthRegen = 50,
            physicalRes = 50,
            energyRes = 50,
            energyAtkDamage = 50,
            energy = 50
        ),
        evolutionLine = listOf(
            FakeSimpleIlluvialObjectMother.Scarabok,
            FakeSimpleIlluvialObjectMother.Goliant,
            FakeSimpleIlluvialObjectMother.Titanor
        ),
        clazz = FakeIlluvialDetailClazzObjectMother.Bulwark,
        affinity = FakeIlluvialDetailAffinityObjectMother.Earth
    )
}
