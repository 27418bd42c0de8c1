package app.model

/** A video opened from another app, with what the player shows about it. */
data class VideoItem(
    @JvmField val path: String,
    val duration: String,
    val size: String,
    val name: String,
    var selected: Boolean,
    val width: Int,
    val height: Int,
    val date: String
)
