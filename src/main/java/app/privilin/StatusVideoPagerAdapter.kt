/*
 * Builds video preview pages for a ViewPager. Each page holds a VideoView loaded from a
 * DocumentFile uri and seeked to 1 ms, a Glide thumbnail with no_video as fallback, and a play
 * icon. The icon's click listener and the video's completion listener are both bound to that same
 * VideoView and icon. When playingPosition is not -1, each new page starts paused with its play
 * icon visible. getItemPosition returns POSITION_NONE, so refresh rebuilds every page.
 */
package app.privilin

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import java.io.File
import java.util.ArrayList
import app.status.list.VideoCompletionListener

/**
 * There is one video page per list entry. The list must be set before instantiateItem runs, which
 * dereferences it with !!.
 */
class StatusVideoPagerAdapter : androidx.viewpager.widget.PagerAdapter() {
    private var list: ArrayList<androidx.documentfile.provider.DocumentFile>? = null
    private val handler: Handler
    /**
     * -1 means no page is playing. Any other value only turns on the pause block in
     * instantiateItem, and the index itself is never compared with position.
     */
    var playingPosition = -1

    init {
        this.handler = Handler()
    }

    public override fun getCount(): Int {
        return 0
    }

    override fun getPageWidth(position: Int): Float {
        return 1f
    }

    public override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    public override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any as View
    }

    override fun getItemPosition(obj: Any): Int = -2

    /** Rebuilds the pages (StatusListVideoActivitySDK30.onRestart). */
    fun refresh() = notifyDataSetChanged()

    public override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate =
            (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.status_videos_item_layout,
                container,
                false
            )
        inflate.setOnClickListener(app.media3.EmptyClickListener.instance)
        val file = list!![position].uri
        val imageView = inflate.findViewById<View>(R.id.image_for_thumbnail) as ImageView
        val videoView = inflate.findViewById<View>(R.id.video_preview_list) as VideoView

        val playIcon =
            inflate.findViewById<View>(R.id.play_btn_list) as ImageView
        if(playingPosition != -1){
            videoView.pause()
            playIcon.visibility = View.VISIBLE
            videoView.seekTo(1)
        }

        // The video is loaded straight from the entry's uri, before the thumbnail check further down.
        videoView.setVideoURI(file)
        // Seeking to 1 ms after the uri is set puts the video at its start; this is the same
        // position the pause block above uses.
        videoView.seekTo(1)
        // The play icon and the completion listener both get the same icon, VideoView and mode 0,
        // so starting and finishing playback work on one pair.
        playIcon.setOnClickListener(VideoPlayIconClickListener(playIcon,videoView,0))

        videoView.setOnCompletionListener(
            VideoCompletionListener(playIcon, videoView, 0)
        )
        // A uri with no path skips both the thumbnail and container.addView, but the inflated view
        // is still returned to the pager.
        if (file.path != null) {
            try {
                Glide.with(container.context.applicationContext).asDrawable()
                    .load(file)
                    .placeholder(R.drawable.no_video)
                    .error(R.drawable.no_video).dontAnimate()
                    .listener(VideoThumbnailLoadListener())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontTransform().into(imageView)
                // The page joins the container only after the Glide request is set up; if that
                // setup throws, the error is logged and the page stays detached.
                container.addView(inflate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (file.path == "") {
            throw NullPointerException()
        }
        return inflate
    }

    /**
     * Both callbacks return false, so Glide itself puts the thumbnail or the no_video drawable on
     * the image view.
     */
    class VideoThumbnailLoadListener : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }
}
