/*
 * Adds to YouTubePlayer a helper that loads and plays the video when resumed, and otherwise only
 * cues it at startSeconds.
 */
package app.network2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(
    lifecycleResumed: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (lifecycleResumed) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
