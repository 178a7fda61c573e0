/*
 * Passes each detail lookup straight to the local data source and returns its IlluvialDetail for
 * that id unchanged.
 */
package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource

class IlluviumDetailRepository(
    private val localDataSource: IlluviumDetailDataSource
) {
    suspend fun getIlluviumDetail(id: String): IlluvialDetail {
        return localDataSource.getIlluviumDetail(id)
    }
}
