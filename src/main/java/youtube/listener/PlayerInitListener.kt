package youtube.listener

import youtube.player.YouTubePlayer

/**
 * Single-method callback that receives the YouTubePlayer instance.
 */
interface PlayerInitListener {
    fun onPlayerInit(youTubePlayer: YouTubePlayer)
}
