/*
 * Maps each PlaybackSpeed.Rate to its float speed multiplier, with UNKNOWN treated as normal 1.0
 * speed.
 */
package playback

internal  fun PlaybackSpeed.Rate.toMultiplier(): Float {
    return when (this) {
        PlaybackSpeed.Rate.UNKNOWN, PlaybackSpeed.Rate.RATE_1 -> 1.0f
        PlaybackSpeed.Rate.RATE_0_25 -> 0.25f
        PlaybackSpeed.Rate.RATE_0_5 -> 0.5f
        PlaybackSpeed.Rate.RATE_1_5 -> 1.5f
        PlaybackSpeed.Rate.RATE_2 -> 2.0f
    }
}
