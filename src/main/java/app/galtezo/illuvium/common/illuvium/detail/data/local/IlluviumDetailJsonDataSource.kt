/*
 * Serves illuvial detail from the list the JSON reader returns. It picks the entry whose id
 * matches and converts it with the detail mapper.
 */
package app.galtezo.illuvium.common.illuvium.detail.data.local

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.data.local.IlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource
import app.galtezo.illuvium.common.illuvium.detail.data.local.models.toIlluvialDetail

internal class IlluviumDetailJsonDataSource(
    private val illuvialJsonReader: IlluvialJsonReader
) : IlluviumDetailDataSource {

    override suspend fun getIlluviumDetail(id: String): IlluvialDetail {
        // The whole list is fetched and scanned on every call. `first` throws
        // NoSuchElementException when no entry has the requested id.
        return illuvialJsonReader.getIlluvials()
            .first { it.id == id}
            .toIlluvialDetail()
    }
}
