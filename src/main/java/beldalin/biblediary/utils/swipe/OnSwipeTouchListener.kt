/*
 * Turns touch events on a view into horizontal swipe callbacks: onTouch hands each event to a
 * GestureDetector, whose inner listener measures a fling and calls onSwipeRight or onSwipeLeft,
 * which subclasses override.
 */
package beldalin.biblediary.utils.swipe

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight(msg:String) {
    }
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        val SWIPE_THRESHOLD = 100
        val SWIPE_VELOCITY_THRESHOLD = 100
        /**
         * Claims the down event; the result flows back through onTouch, and returning false there
         * would stop the view from receiving the rest of the gesture.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {

            var result = false
            try {
        val diffX: Float = e2!!.x - e1!!.x
        // Only horizontal swipes are reported
        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            // A fling that moves 150px right at over 100px/s gives diffX 150 and reports right;
            // the same move leftward gives -150 and reports left.
            if (diffX > 0) {
                onSwipeRight("Right Swipe")

                Log.e("Swipe","Swiped Right")

            } else {
                onSwipeLeft()
                Log.e("Swipe","Swiped Left")

            }
            result = true
        }

    } catch (exception: Exception) {
        exception.printStackTrace()
    }
            return result
        }

    }

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }
}
