/*
 * Feeds a ViewPager with one full-width page per image file, each page inflated from a layout and
 * filled by Glide. The list is replaced as a whole through setPhotoList. Because every item
 * reports POSITION_NONE, each data change makes the pager destroy and recreate all pages instead
 * of reusing them. The view returned from instantiateItem is the page key that isViewFromObject
 * compares and destroyItem removes.
 */
package app.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.media3.EmptyClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import java.io.File
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import statussaver.deleted.messages.savevidieos.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException

class StatusImagePagerAdapter : PagerAdapter() {

    var photos: ArrayList<File>? = null

    /**
     * Both callbacks return false, so Glide still applies the loaded image or the error drawable
     * to the target itself.
     */
    class ImageRequestListener : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    override fun getCount(): Int {
        val currentPhotos = this.photos
        return currentPhotos?.size ?: 0
    }

    fun setPhotoList(photoList: ArrayList<File>) {
        // A new list is filled with the caller's files, so later changes to the caller's list do
        // not reach the adapter until this is called again.
        this.photos = ArrayList<File>()
        this.photos!!.clear()
        this.photos!!.addAll(photoList)
        this.notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.status_images_item_layout, container, /* attachToRoot = */ false)

        view.setOnClickListener(EmptyClickListener.instance)

        val imageView = view.findViewById<View>(R.id.imageView_item) as ImageView

        if (this.photos != null && this.photos!!.size >= position) {
            val uri = this.photos!![position].absolutePath
            if (uri != null) {
                try {
                    Glide
                        .with(container.context.applicationContext)
                        .asDrawable()
                        .load(uri)
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .dontAnimate()
                        .listener(ImageRequestListener())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .into(imageView)
                    // The page is attached only after the load request is made. If Glide throws,
                    // the view is returned without being added to the container.
                    container.addView(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (this.photos!![position].absolutePath == "") {
                this.photos!!.removeAt(position)
            }
        }
        return view
    }

    override fun getPageWidth(position: Int): Float {
        return 1.0f
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting no stable position makes notifyDataSetChanged rebuild every page.
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }
}
