package youtube.listener

import youtube.player.PlaybackQuality
import youtube.player.PlaybackRate
import youtube.player.PlayerError
import youtube.player.PlayerState
import youtube.player.YouTubePlayer

/**
 * Every callback has an empty body, so subclasses override only the events they need and the rest
 * are ignored.
 */
abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}
    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, fraction: Float) {}
}
