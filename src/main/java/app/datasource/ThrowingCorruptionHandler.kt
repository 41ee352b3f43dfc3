/*
 * A DataStore corruption handler that rethrows the CorruptionException, so the failed read reaches
 * the caller.
 */
package app.datasource

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
