/*
 * Models the compact shape of an illuvial for list rows, with nested affinity and class records
 * holding only id, name and icon. Data-class equality compares every field, nested ones included.
 */
package app.galtezo.illuvium.common.illuvium

data class ListIlluvial(
    val id: String,
    val name: String,
    val portraitURL: String,
    val tier: Int,
    val stage: Int,
    val masteryPoints: Int,
    val gameVersion: String,
    val affinity: Affinity,
    val clazz: Clazz
) {

    data class Affinity(
        val id: String,
        val name: String,
        val iconURL: String
    )

    data class Clazz(
        val id: String,
        val name: String,
        val iconURL: String
    )
}
