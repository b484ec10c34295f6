/*
 * A RelativeLayout whose children can be dragged straight down with ViewDragHelper; on release it
 * either runs the activity's back handling or animates the child back to the top. Touches reach
 * the helper through onInterceptTouchEvent and onTouchEvent. DragCallback sets the limits and
 * makes the release decision, and computeScroll drives the return animation frame by frame.
 */
package vitro.biodatamaker.biodata.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import vitro.biodatamaker.biodata.activities.act_ListTemplate;

/**
 * Layout which can be dragged / flung to dismiss.
 */
public class PullBackLayout extends RelativeLayout{
    public final ViewDragHelper dragHelper;
    public final int  minFlingVelocity;
    public PullBackLayout.BackListener callback;
    
    public PullBackLayout(Context context) {
        this(context, null);
    }
    
    public PullBackLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper divides its touch slop by the sensitivity, so 0.125 makes a drag start only
        // after eight times the normal slop.
        dragHelper = ViewDragHelper.create(this, 0.125f, new DragCallback());
        // Minimum fling speed in pixels per second, compared with the vertical release velocity.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }
    
    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Only downward movement is allowed; a child cannot be pulled above its starting top.
            return Math.max(0, top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // The helper only counts vertical movement toward its slop when this range is above
            // zero.
            return PullBackLayout.this.getHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        @Override
        public void onViewPositionChanged(View capturedChild, int left, int top, int dx, int dy) {
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // figure out the drag / fling threshold
            final boolean flingToBottom = yvel > minFlingVelocity;
            final int childHeight = PullBackLayout.this.getHeight();
            // A fast downward fling lowers the distance needed: with a height of 1200 px the child
            // must pass 200 px after a fling, or 400 px otherwise.
            final int bottomThreshold = flingToBottom ? childHeight / 6 : childHeight / 3;

            if (releasedChild.getTop() > bottomThreshold) {
                // dragged far enough down: leave the screen
                PullBackLayout.BackListener callback = PullBackLayout.this.callback;
                // The listener has to be an act_ListTemplate, since it is cast to that activity to
                // run its back handling.
                if(callback != null){
                    ((act_ListTemplate) callback).onBackPressed();
                }
            } else {
                // return back to top
                // reset
                dragHelper.settleCapturedViewAt(0, 0);
                // defensively ensure animation's updated
                PullBackLayout.this.invalidate();
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0; // don't move horizontally
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }
    }

    @Override
    public void computeScroll() {

        // continueSettling returns true while the child is still moving, so each frame schedules
        // the next until the target is reached.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper only starts intercepting once a drag passes the slop, so taps still reach the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    /**
     * @param callback
     *            Listener for events. {@code null} to clear.
     */
    public void setCallback(PullBackLayout.BackListener callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unused")
    public interface BackListener {

    }
}
