/*
 * Provides three list-row fixtures that differ in tier (2, 5, 3), stage, mastery points, affinity
 * and class, giving list tests distinct rows. Rake and Kukka reuse the shared affinity instances,
 * while Scarabok builds its own Earth affinity inline.
 */
package app.galtezo.illuvium.common.illuvium

object FakeListIlluvialObjectMother {

    /**
     * The inline Earth affinity and Bulwark class repeat the detail fixtures' id, name and icon,
     * but as list-model types, because the detail types also carry description, traits and related
     * illuvials.
     */
    val scarabok = ListIlluvial(
        id = "Scarabok",
        name = "Scarabok",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/c/c9/Scarabok-illuvidex.png/revision/latest?cb=20220515005430",
        tier = 2,
        stage = 1,
        masteryPoints = 50,
        gameVersion = "1.0",
        affinity = ListIlluvial.Affinity(
            id = "Earth",
            name = "Earth",
            iconURL = "https://static.wikia.nocookie.net/illuvium/images/6/67/Earth_Affinity_icon.png/revision/latest/scale-to-width-down/70?cb=20220614161752"
        ),
        clazz = ListIlluvial.Clazz(
            id = "Bulwark",
            name = "Bulwark",
            iconURL = "https://static.wikia.nocookie.net/illuvium/images/b/bd/Bulwark_Class_icon.png/revision/latest/scale-to-width-down/70?cb=20220614180151"
        ),
    )

    /**
     * Highest tier of the three at 5; its steam affinity is the very object in
     * FakeAffinityObjectMother, so identity checks hold as well as equality.
     */
    val rake = ListIlluvial(
        id = "Rake",
        name = "Rake",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/b/b7/Rake-illuvidex.png/revision/latest?cb=20220515003443",
        tier = 5,
        stage = 1,
        masteryPoints = 10,
        gameVersion = "1.0",
        affinity = FakeAffinityObjectMother.steam,
        clazz = ListIlluvial.Clazz(
            id = "Rogue",
            name = "Rogue",
            iconURL = "https://static.wikia.nocookie.net/illuvium/images/d/d6/Rogue_Class_icon.png/revision/latest?cb=20220614180151"
        ),
    )

    /**
     * The only row at stage 2; it shares the air affinity instance with the simple Scarabok,
     * Goliant and Titanor fixtures.
     */
    val kukka = ListIlluvial(
        id = "Kukka",
        name = "Kukka",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/1/14/Kukka-illuvidex.png/revision/latest?cb=20220515010905",
        tier = 3,
        stage = 2,
        masteryPoints = 2,
        gameVersion = "1.0",
        affinity = FakeAffinityObjectMother.air,
        clazz = ListIlluvial.Clazz(
            id = "Empath",
            name = "Empath",
            iconURL = "https://static.wikia.nocookie.net/illuvium/images/a/a0/Empath_Class_icon.png/revision/latest?cb=20220614180151"
        ),
    )
}
