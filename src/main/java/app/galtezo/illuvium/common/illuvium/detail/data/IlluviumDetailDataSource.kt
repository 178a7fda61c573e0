/*
 * Abstraction for loading one illuvial's detail model by id, suspending while it loads.
 */
package app.galtezo.illuvium.common.illuvium.detail.data

import app.galtezo.illuvium.common.illuvium.IlluvialDetail

interface IlluviumDetailDataSource {
    suspend fun getIlluviumDetail(id: String): IlluvialDetail
}
