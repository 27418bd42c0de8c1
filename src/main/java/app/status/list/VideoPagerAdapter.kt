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
import app.privilin.EmptyClickListener
import com.bumptech.glide.Glide
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import yc.MediaFileInfo

class VideoPagerAdapter : p1.a_2() {

    // Never assigned, so every page request fails on the lookup below.
    private val currentList: ArrayList<MediaFileInfo>? = null

    private val handler = Handler()

    /**
     * -1 means no page is playing. Any other value makes newly created pages start paused.
     */
    var playingPosition = -1
    override fun c(): Int {
        return 0
    }

    /**
     * True only when the page view is the very object that g returned for it.
     */
    override fun h(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    /**
     * Always -2, whatever object is passed.
     */
    override fun d(`object`: Any): Int {
        return -2
    }

    override fun f(position: Int): Float {
        return 1f
    }

    /**
     * Inflates one page per call. The layout is returned even if loading the thumbnail or adding
     * the page throws.
     */
    override fun g(container: ViewGroup, position: Int): Any {
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout =
            inflater.inflate(R.layout.status_videos_item_layout, container, false)
        layout.setOnClickListener(
            EmptyClickListener.INSTANCE
        )
        val info = currentList!![position]
        val thumbView = layout.findViewById<View>(R.id.image_for_thumbnail) as ImageView
        val videoView = layout.findViewById<View>(R.id.video_preview_list) as VideoView
        val playBtn = layout.findViewById<View>(R.id.play_btn_list) as ImageView


        // While another page is playing, this page is held paused at its start with its play
        // button showing.
        if (playingPosition != -1) {
            videoView.pause()
            playBtn.visibility = View.VISIBLE
            videoView.seekTo(1)
        }
        videoView.setVideoURI(Uri.fromFile(File(info.path!!)))
        // Positions playback 1 ms into the new file before the user presses play.
        videoView.seekTo(1)
        // The play and completion listeners share this page's button and video view, so each page
        // controls only its own video.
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
                Glide.e(container.context.applicationContext)
                    .k()
                    .E(
                        info.path!!
                    )
                    .g(R.drawable.no_video)
                    .l(R.drawable.no_video)
                    .h()
                    .D(
                        ThumbnailRequestListener()
                    )
                    .e(z2.k_2.a)
                    .f()
                    .C(
                        thumbView
                    )
                // The page is added to the container only here, after the thumbnail request has
                // been issued without throwing.
                container.addView(layout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (info.path == "") {
            throw NullPointerException()
        }
        return layout
    }

    /**
     * Expects the object that g returned for this position.
     */
    override fun a(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    class ThumbnailRequestListener : p3.e_2 {
        override fun a(
            e: z2.r_2?,
            model: Any?,
            target: q3.g_2?,
            isFirstResource: Boolean
        ): Boolean {
            // Both callbacks return false and take no other action.
            return false
        }

        override fun b(
            resource: Any?,
            model: Any?,
            target: q3.g_2?,
            dataSource: com.bumptech.glide.load.a_2?,
            isFirstResource: Boolean
        ): Boolean {
            val drawable = resource as Drawable?
            return false
        }
    }
}
