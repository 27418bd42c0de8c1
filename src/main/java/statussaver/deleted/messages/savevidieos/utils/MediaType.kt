package statussaver.deleted.messages.savevidieos.utils

/** The kind of a media file, as KotlinUtility's getMediaType tells it from the file name. */
enum class MediaType {
    IMAGE, VIDEO, DOCUMENT, AUDIO, NOT_SUPPORTED, ALL
}
