/*
 * A WebView that asks its parent views to stop intercepting touches after it over-scrolls and
 * while two or more fingers are down, so an enclosing scroll container does not take those
 * gestures.
 */
package vitro.biodatamaker.biodata.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView{
    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Once the page reaches an edge, parents are told to leave the rest of the gesture to this
        // view.
        requestDisallowInterceptTouchEvent(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When pointer id 0 is absent from the event, it is passed on without changing the
        // parents' interception.
        if(ev.findPointerIndex(0) == -1) {
            return super.onTouchEvent(ev);
        }

        // keep multi-touch gestures (e.g. pinch zoom) inside the web view
        requestDisallowInterceptTouchEvent(ev.getPointerCount() >= 2);

        return super.onTouchEvent(ev);
    }
}
