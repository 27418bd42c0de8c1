/*
 * Turns touches on RecyclerView items into click and long-click callbacks. A GestureDetector gets
 * each intercepted event. A completed single tap makes the intercept hook call onItemClick for the
 * child under the finger. The detector's long-press callback calls onItemLongClick for the child
 * under the press point. Touches are never consumed, so scrolling and the items' own handling go
 * on as before.
 */
package app.ads2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Utility class for handling item click events on a RecyclerView.
 */
public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener itemClickListener;

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // A click fires only on the event for which onSingleTapUp returned true, and only over a
        // child, with a listener set.
        if (((childView != null) && (itemClickListener != null)) && (gestureDetector.onTouchEvent(e))) {
            // The position may be RecyclerView.NO_POSITION when the child has no current adapter
            // position.
            itemClickListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false keeps the RecyclerView and its children handling every event.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Creates a new instance of the RecyclerClickListener class.
     */
    public RecyclerClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.itemClickListener = listener;
        // The detector must see each event from onInterceptTouchEvent to spot taps and long
        // presses.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Any exception from the lookup or the callback is swallowed, so a long press
                // never crashes the touch path.
                try {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if ((childView != null) && (itemClickListener != null)) {
                        itemClickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * An item click listener interface.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
