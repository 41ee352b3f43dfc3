/*
 * Reads a PreferenceMap protobuf from a stream. A protobuf parse failure is rethrown as
 * CorruptionException with the parse error as its cause, so callers can tell corrupt data apart
 * from other read errors.
 */
package a1

import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import androidx.datastore.core.CorruptionException

class d_2 {

    companion object a_2 {

        @Throws(IOException::class)
        fun a(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }

}
