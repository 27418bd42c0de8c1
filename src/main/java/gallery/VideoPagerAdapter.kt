/*
 * Builds ViewPager pages for video files. Each page inflates a layout holding a thumbnail
 * ImageView, a VideoView and a play button, points the VideoView at the file and loads a frame
 * into the ImageView with Glide. Starting and finishing playback are handed to
 * VideoPlayIconClickListener and VideoCompletionListener, each given that page's play button and
 * VideoView. restart resets playingIndex. Because getItemPosition answers POSITION_NONE, the
 * notifyDataSetChanged that restart calls rebuilds every page.
 */
package gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import app.media3.EmptyClickListener
import app.status.list.VideoCompletionListener
import app.privilin.VideoPlayIconClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import statussaver.deleted.messages.savevidieos.R

class VideoPagerAdapter : PagerAdapter() {

    /**
     * Starts null and is indexed with !! in instantiateItem, so it must be set before the pager
     * asks for any page.
     */
    var videos: ArrayList<File>? = null
    private var playingIndex:Int = -1
    /**
     * Handler() binds to the constructing thread's Looper, so the adapter must be built on a
     * thread that has one, such as the main thread.
     */
    private val handler: Handler

    init {
        this.handler = Handler()
        playingIndex = -1
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = container.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate (R.layout.status_videos_item_layout, container, false)
        itemView.setOnClickListener(EmptyClickListener.instance)
        val imgFile = videos!![position]

        val imageView = itemView.findViewById<View>(R.id.image_for_thumbnail) as ImageView

        val mVideoView = itemView.findViewById<View>(R.id.video_preview_list) as VideoView

        val play = itemView.findViewById<View>(R.id.play_btn_list) as ImageView


        if (playingIndex != -1) {
            mVideoView.pause()
            play.visibility = View.VISIBLE
            mVideoView.seekTo(1)
        }
        mVideoView.setVideoURI(Uri.fromFile(File(imgFile.path)))
        // The position is set right after the URI, so each newly built page starts 1 ms into its
        // video.
        mVideoView.seekTo(1)

        // Both listeners receive this page's own play button and VideoView, so playback state
        // stays per page.
        play.setOnClickListener(VideoPlayIconClickListener(play,mVideoView,1))

        mVideoView.setOnCompletionListener(VideoCompletionListener(play,mVideoView,1))


            if (imgFile.path != null) {
                try {

                    val imagePath = imgFile.path

                    // Glide can decode a frame from a local video file, which fills the thumbnail;
                    // no_video shows while loading and on failure.
                    Glide.with(container.context.applicationContext)
                            .asDrawable()
                            .load(imagePath)
                            .placeholder(R.drawable.no_video)
                            .error(R.drawable.no_video)
                            .dontAnimate()
                            .listener(VideoLoadListener())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontTransform()

                            .into(imageView)

                    // The page is attached only when the load setup did not throw; the view is
                    // returned either way.
                    container.addView(itemView)
                }catch (e:Exception){
                    e.printStackTrace()

                }

            }else if (imgFile.path=="")
                throw NullPointerException()



        return itemView
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key object returned by instantiateItem is the page view, so it can be removed
        // directly.
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return 0
    }

    override fun getPageWidth(position: Int): Float {
        return 1f
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as View
    }

    /**
     * The screen is back: no page counts as playing any more, and every page is rebuilt.
     */
    fun restart() {
        playingIndex = -1
        notifyDataSetChanged()
    }

    /**
     * Returning false from both callbacks keeps Glide's normal handling, so the target receives
     * the frame or the no_video drawable.
     */
    class VideoLoadListener: RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: com.bumptech.glide.load.DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }

}
