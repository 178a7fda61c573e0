/*
 * Shared affinity fixtures in the list model's shape; the simple and list illuvial fixtures
 * reference these same instances, so edits here reach all of them.
 */
package app.galtezo.illuvium.common.illuvium

object FakeAffinityObjectMother {

    val air = ListIlluvial.Affinity(
        id = "Air",
        name = "Air",
        iconURL = "https://static.wikia.nocookie.net/illuvium/images/3/31/Air_Affinity_icon.png/revision/latest?cb=20220614161752",
    )

    val steam = ListIlluvial.Affinity(
        id = "Steam",
        name = "Steam",
        iconURL = "https://static.wikia.nocookie.net/illuvium/images/a/a5/Steam_Affinity_icon.png/revision/latest?cb=20220614161752",
    )
}
