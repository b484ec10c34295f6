/*
 * Replaces a RecyclerView's per-child layout animation parameters with grid parameters when a
 * GridLayoutManager is in use. A GridLayoutAnimationController can then stagger children by row
 * and column rather than by position. Any other setup falls back to the default behaviour.
 */
package vitro.biodatamaker.biodata.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    /**
     * 处理GridRecyclerView动画执行内容及方式，将递增变成等间距递增，实际就是将元素的递增由index变为row从0->rowsCount，col从0->columnsCount
     */
    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        // Both an adapter and a grid manager are required, since the span count comes from the
        // manager; otherwise the base class fills in plain parameters.
        if (getAdapter() != null && (layoutManager instanceof GridLayoutManager)) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // The parameters object lives on the child's layout params and is reused on later
            // layouts.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // A last row that is not full still counts as a row.
            animationParams.rowsCount = (count + animationParams.columnsCount - 1) / animationParams.columnsCount;

            // Positions are counted back from the last child, so any short row sits at the top.
            // With 7 children and 3 spans, rowsCount is 3; index 6 gives column 2, row 2, and
            // index 0 gives inverted 6, column 2, row 0.
            final int invertedIndex = count - 1 - index;
            animationParams.column = animationParams.columnsCount - 1 - (invertedIndex % animationParams.columnsCount);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / animationParams.columnsCount;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
