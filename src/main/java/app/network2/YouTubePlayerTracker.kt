package app.network2

import youtube.listener.AbstractYouTubePlayerListener
import youtube.player.PlayerError
import youtube.player.PlayerState
import youtube.player.YouTubePlayer

/**
 * Tracks the playing state, video id and position of a [YouTubePlayer] so that the video
 * can be loaded or cued again after an HTML5 player error.
 */
class YouTubePlayerTracker : AbstractYouTubePlayerListener() {

    private var suspended = false

    private var playing = false

    private var error: PlayerError? = null

    private var videoId: String? = null

    private var currentSecond = 0f

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // BUFFERING, CUED and other states keep the previous playing value.
        when(state) {
            PlayerState.PLAYING -> playing = true
            PlayerState.PAUSED,
            PlayerState.ENDED -> playing = false
            else -> { // do nothing
            }
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Only HTML5 player errors are stored. Other errors leave the stored error unchanged.
        if(error == PlayerError.HTML_5_PLAYER) this.error = error
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        // The loaded fraction is not a playback position; the position comes from onCurrentSecond.
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    /**
     * Clears the flag that makes [loadVideo] cue the video instead of loading it.
     */
    fun resume() {
        suspended = false
    }

    /**
     * Sets the flag that makes [loadVideo] cue the video instead of loading it.
     */
    fun suspend() {
        suspended = true
    }

    /**
     * After an HTML5 player error, loads or cues the last video again at the last known position.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer) {
        videoId?.let {
            if (playing && error == PlayerError.HTML_5_PLAYER) {
                // A resumed player loads and plays; a suspended one only cues.
                youTubePlayer.loadOrCueVideo(!suspended, it, currentSecond)
            } else if (!playing && error == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(it, currentSecond)
            }
            // The error is cleared whenever a video id is known, even if neither branch ran. With
            // no video id, it stays set.
            error = null
        }
    }
}
