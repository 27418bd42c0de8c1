/*
 * Gives a ViewPager one full-width page per DocumentFile in currentList. Each page is an inflated
 * image item that Glide fills from the file's uri, with no_image as placeholder and error image.
 * setPhotoList copies the given list and calls notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE (-2), the pager then drops and rebuilds every page. A page is added to the
 * container only if the Glide call does not throw, and destroyItem removes whatever view
 * instantiateItem returned.
 */
package app.privilin

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException

class StatusImagePagerAdapter : androidx.viewpager.widget.PagerAdapter() {
    /**
     * This is null until setPhotoList runs, and getCount then reports 0, so no page is built.
     */
    var currentList: ArrayList<androidx.documentfile.provider.DocumentFile>? = null
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (currentList != null) {
            currentList!!.size
        } else 0
    }

    override fun getPageWidth(position: Int): Float {
        return 1f
    }

    /**
     * Returning POSITION_NONE on every call means each notifyDataSetChanged rebuilds all pages
     * instead of reusing them.
     */
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            layoutInflater.inflate(R.layout.status_images_item_layout, container, false)
        view.setOnClickListener(app.media3.EmptyClickListener.instance)
        val imageView = view.findViewById<View>(R.id.imageView_item) as ImageView
        if (currentList != null && currentList!!.size >= position) {
            val photo: androidx.documentfile.provider.DocumentFile = currentList!![position]
            try {
                Glide.with(container.context.applicationContext).load(photo.uri)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .dontAnimate()
                    .listener(StatusImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontTransform()
                    .into(imageView)
                // addView comes after the Glide call, so a load setup that throws leaves the page
                // detached, and the error is only logged.
                container.addView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The view is returned even when it was never added, so isViewFromObject can still match
        // it by identity.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj as View
    }

    fun setPhotoList(photoList: ArrayList<androidx.documentfile.provider.DocumentFile>) {
        // Copying into a new ArrayList means later changes to the caller's list do not reach the
        // pager until setPhotoList is called again.
        currentList = ArrayList()
        currentList!!.clear()
        currentList!!.addAll(photoList)
        notifyDataSetChanged()
    }

    /**
     * Both callbacks return false, which lets Glide set the loaded image or the error drawable on
     * the target itself.
     */
    class StatusImageLoadListener : com.bumptech.glide.request.RequestListener<Drawable> {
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
