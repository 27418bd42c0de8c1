/*
 * Supplies one full-width ViewPager page per image file, inflating a layout for each page and
 * loading the file into its ImageView with Glide. The adapter owns its list and refills it through
 * replaceImages, which calls notifyDataSetChanged. Because getItemPosition answers POSITION_NONE,
 * every existing page is then destroyed and rebuilt. Pages are added to the container in
 * instantiateItem and removed in destroyItem. The page view itself serves as the key object, so
 * isViewFromObject matches by comparing views.
 */
package gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.media3.EmptyClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import statussaver.deleted.messages.savevidieos.R

class ImagePagerAdapter : PagerAdapter() {

    /**
     * Nullable in type but set to an empty list at construction; replaceImages and getCount work
     * on this same list object.
     */
    var images: ArrayList<File>?

    init {
        images = ArrayList()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate (R.layout.status_images_item_layout, container, false)
        rootView.setOnClickListener(EmptyClickListener.instance)
        val imageView = rootView.findViewById<View> (R.id.imageView_item) as ImageView
        if (images != null && images!!.size >= position) {
            val imgFile = images!![position]
            if (imgFile.absolutePath != null) {
                try {
                    val imagePath = imgFile.absolutePath
                    // The application context ties the request to the application's lifecycle
                    // rather than to one page. no_image shows both while loading and on failure,
                    // and dontTransform skips Glide's transformations on the loaded image.
                    Glide.with(container.context.applicationContext)
                        .asDrawable ()
                        .load(imagePath)
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .dontAnimate ()
                        .listener(ImageLoadListener ())
                        .diskCacheStrategy (DiskCacheStrategy.AUTOMATIC)
                        .dontTransform ()
                        .into (imageView)
                    // The page is attached only when the load setup did not throw; otherwise the
                    // view is still returned but never added to the container.
                    container.addView(rootView)
                } catch (e: Exception) {
                }
            }
        }
        return rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This works because instantiateItem returns the page view itself as the key object.
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return if (images != null) {
            images!!.size
        } else 0
    }

    override fun getPageWidth(position: Int): Float {
        return 1f
    }
    override fun getItemPosition(`object`: Any): Int {
        // Forces every page to be rebuilt on notifyDataSetChanged. For example, after
        // replaceImages shrinks the list from 5 files to 3, no page keeps showing a removed file.
        return POSITION_NONE
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as View
    }

    fun replaceImages(newIImages: ArrayList<File>?) {
        // The list is cleared in place and then filled by copying, so the caller's list is not
        // kept. A null argument throws only after the old images are already cleared.
        images!!.clear()
        images!!.addAll(newIImages!!)
        notifyDataSetChanged()
    }

    /**
     * Both callbacks return false, which leaves Glide's normal handling in place: the target
     * receives the loaded image or the error drawable.
     */
    class ImageLoadListener:RequestListener<Drawable> {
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
