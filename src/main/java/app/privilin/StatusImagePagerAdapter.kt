package app.privilin

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R
import z2.k_2
import z2.r_2

/**
 * Each page shows one status image from currentList. With no list, the count is zero.
 */
class StatusImagePagerAdapter : p1.a_2() {
    var currentList: ArrayList<t0.a_2>? = null
    override fun a(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun c(): Int {
        return if (currentList != null) {
            currentList!!.size
        } else 0
    }

    override fun f(position: Int): Float {
        return 1f
    }

    override fun d(obj: Any): Int {
        return -2
    }

    override fun g(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            layoutInflater.inflate(R.layout.status_images_item_layout, container, false)
        view.setOnClickListener(EmptyClickListener)
        val imageView = view.findViewById<View>(R.id.imageView_item) as ImageView
        // A view is always returned, but it joins the container only after the image request below
        // is set up without throwing.
        if (currentList != null && currentList!!.size >= position) {
            val photo: t0.a_2 = currentList!![position]
            try {
                Glide.e(container.context.applicationContext).m(photo.d())
                    .g(R.drawable.no_image)
                    .l(R.drawable.no_image)
                    .h()
                    .D(StatusImageLoadListener()).e(k_2.a).f()
                    .C(imageView)
                // If setting up the image request throws, this is skipped and the page stays
                // detached.
                container.addView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return view
    }

    override fun h(view: View, obj: Any): Boolean {
        return view === obj as View
    }

    /**
     * The entries are copied into a new list, so later changes to photoList do not alter the pages
     * until the next call.
     */
    fun setPhotoList(photoList: ArrayList<t0.a_2>) {
        currentList = ArrayList()
        currentList!!.clear()
        currentList!!.addAll(photoList)
        i()
    }

    class StatusImageLoadListener : p3.e_2<Drawable> {
        override fun a(
            exception: r_2?,
            model: Any?,
            target: q3.g_2<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun b(
            resource: Drawable?,
            model: Any?,
            target: q3.g_2<Drawable?>?,
            dataSource: com.bumptech.glide.load.a_2?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }
}
