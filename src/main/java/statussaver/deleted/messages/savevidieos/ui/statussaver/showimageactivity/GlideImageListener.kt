/*
 * A Glide request listener that watches image loads without acting on them, leaving Glide's normal
 * handling in place for both outcomes.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener : RequestListener<Drawable?> {
    override fun onLoadFailed(
        glideException: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide go on and set the error drawable on the target.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }
}
