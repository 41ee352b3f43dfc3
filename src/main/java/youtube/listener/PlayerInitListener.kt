/*
 * Single-method callback interface that receives a YouTubePlayer through onPlayerInit.
 */
package youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface PlayerInitListener {
    fun onPlayerInit(youTubePlayer: YouTubePlayer)
}
