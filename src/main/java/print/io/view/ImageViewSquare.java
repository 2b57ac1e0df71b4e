/*
 * Image view always measured as a square whose side is the size of the width spec; the height spec
 * is ignored.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

public class ImageViewSquare extends ImageView {

    public ImageViewSquare(Context context) {
        this(context, null);
    }

    public ImageViewSquare(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Both specs are EXACTLY, so ImageView cannot shrink either side to fit the drawable; a
        // width of 240 gives a 240x240 view.
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
