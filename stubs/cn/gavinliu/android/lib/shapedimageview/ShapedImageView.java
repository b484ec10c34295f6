// Stand-in for the shaped image view library, which no registry serves: a plain ImageView.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {
    /**
     * Ignores shape attributes, so images draw unclipped, where the library clips them to a shape.
     */
    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
