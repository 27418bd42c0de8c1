/*
 * Builds ViewPager pages that each preview one video file taken from currentList. instantiateItem
 * inflates the item layout, points its VideoView at the file, hands the play button and video to
 * the click and completion listeners, and loads a thumbnail with Glide before attaching the page.
 * The page key is the inflated view itself, which isViewFromObject compares against and
 * destroyItem removes. getItemPosition makes refresh rebuild every page.
 */
package app.status.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import app.media3.EmptyClickListener
import com.bumptech.glide.Glide
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import models.MediaFileInfo

class VideoPagerAdapter : androidx.viewpager.widget.PagerAdapter() {

    // Never assigned, so every page request fails on the lookup below.
    private val currentList: ArrayList<MediaFileInfo>? = null

    private val handler = Handler()

    /**
     * -1 means no page is playing; any other value makes each newly built page pause its video,
     * show the play button and rewind before its file is set.
     */
    var playingPosition = -1
    override fun getCount(): Int {
        return 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getItemPosition(`object`: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every existing page is
        // destroyed and instantiated again rather than reused.
        return -2
    }

    override fun getPageWidth(position: Int): Float {
        return 1f
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout =
            inflater.inflate(R.layout.status_videos_item_layout, container, false)
        layout.setOnClickListener(
            EmptyClickListener.instance
        )
        val info = currentList!![position]
        val thumbView = layout.findViewById<View>(R.id.image_for_thumbnail) as ImageView
        val videoView = layout.findViewById<View>(R.id.video_preview_list) as VideoView
        val playBtn = layout.findViewById<View>(R.id.play_btn_list) as ImageView


        if (playingPosition != -1) {
            videoView.pause()
            playBtn.visibility = View.VISIBLE
            videoView.seekTo(1)
        }
        videoView.setVideoURI(Uri.fromFile(File(info.path!!)))
        // Positions playback 1 ms into the file, so pressing play begins at the opening of the
        // video.
        videoView.seekTo(1)
        // Both listeners are given this page's own button and VideoView rather than shared state.
        playBtn.setOnClickListener(
            MultiClickListener(
                playBtn,
                videoView
            )
        )
        videoView.setOnCompletionListener(
            VideoCompletionListener(
                playBtn,
                videoView
            )
        )

        if (info.path != null) {
            try {
                // Loads through the application context, so the request is not tied to an
                // activity's lifecycle; no_video shows while loading and on failure.
                Glide.with(container.context.applicationContext)
                    .asDrawable()
                    .load(
                        info.path!!
                    )
                    .placeholder(R.drawable.no_video)
                    .error(R.drawable.no_video)
                    .dontAnimate()
                    .listener(
                        ThumbnailRequestListener()
                    )
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .dontTransform()
                    .into(
                        thumbView
                    )
                // The layout is attached only if building the Glide request does not throw; on an
                // exception it is still returned but not added to the container.
                container.addView(layout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (info.path == "") {
            throw NullPointerException()
        }
        return layout
    }

    /** Rebuilds the pages from the current list (StatusListVideoActivity.onRestart). */
    fun refresh() = notifyDataSetChanged()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    class ThumbnailRequestListener : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onLoadFailed(
            e: com.bumptech.glide.load.engine.GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false from both callbacks lets Glide go on to set the error drawable or
            // the loaded image on the target itself.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val drawable = resource as Drawable?
            return false
        }
    }
}
