/*
 * Lets DataStore replace corrupted stored data with the value the supplied function builds from
 * the CorruptionException.
 */
package app.datasource

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProducingCorruptionHandler<T>(private val produceNewData: (ex: CorruptionException)->T) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData.invoke(ex)
    }
}
