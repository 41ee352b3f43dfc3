package unnamed

import android.content.Context
import java.io.IOException

/**
 * Reads a JSON file bundled in the app's assets (such as the strings file `es_ES.json`) as UTF-8
 * text. A missing asset throws IOException, so the caller can fall back to another file.
 */
class AssetJsonReader(private val context: Context) {

    @Throws(IOException::class)
    fun read(fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
