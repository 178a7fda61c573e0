/*
 * Data source that loads illuvial storage models through the JSON reader and maps each one to a
 * list item.
 */
package app.galtezo.illuvium.common.illuvium.data.local

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.data.IlluviumDataSource
import app.galtezo.illuvium.common.illuvium.data.local.models.toListIlluvial

class IlluviumJsonDataSource(
    private val illuvialJsonReader: IlluvialJsonReader
) : IlluviumDataSource {
    override suspend fun getIlluvials(): List<ListIlluvial> {
        // The reader call does not suspend, so it runs on the caller's coroutine; map keeps the
        // reader's order and count, so an empty read gives an empty list.
        return illuvialJsonReader.getIlluvials().map { it.toListIlluvial() }
    }
}
