/*
 * Image view that only passes its context and attributes to AppCompatImageView and adds no
 * behaviour, so it can be inflated from layout XML.
 */
package vitro.biodatamaker.biodata.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the album's full-screen page.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
