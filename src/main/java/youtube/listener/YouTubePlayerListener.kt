package youtube.listener

import youtube.player.PlaybackQuality
import youtube.player.PlaybackRate
import youtube.player.PlayerError
import youtube.player.PlayerState
import youtube.player.YouTubePlayer

/**
 * Player event callbacks; each receives the YouTubePlayer that raised the event. A direct
 * implementation must define all ten methods.
 */
interface YouTubePlayerListener {
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)
    fun onReady(youTubePlayer: YouTubePlayer)
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)
    fun onApiChange(youTubePlayer: YouTubePlayer)
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, fraction: Float)
}
