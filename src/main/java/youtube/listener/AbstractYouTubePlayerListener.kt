/*
 * Gives every callback of YouTubePlayerListener an empty body, so a subclass overrides only the
 * events it needs instead of all ten. A callback with no override runs nothing and returns
 * nothing, so that event is dropped without notice.
 */
package youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Declared abstract although every member has a body, so it is only used through a subclass or an
 * anonymous object.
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
