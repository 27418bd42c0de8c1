package app.format

import java.util.Locale

/** File sizes as people read them: "532 B", "1.2 MB" (si: powers of 1000) or "1.2 MiB" (powers of 1024). */
object SizeFormatter {
    @JvmStatic
    fun formatSize(bytes: Long, si: Boolean): String? {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) {
            return "$bytes B"
        }
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
        val prefix = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + (if (si) "" else "i")
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit.toDouble(), exp.toDouble()), prefix)
    }
}
