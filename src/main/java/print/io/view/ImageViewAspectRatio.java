package print.io.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

public class ImageViewAspectRatio extends ImageView {
	public ImageViewAspectRatio(Context context) {
		this(context, null);
	}

	public ImageViewAspectRatio(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewAspectRatio(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a drawable there is no ratio to follow, so the sizes of the incoming specs are
		// used.
		Drawable d = getDrawable();
		if(d!=null){
			// height follows the drawable's aspect ratio
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// A 200x100 drawable at width 400 gives height 200; a drawable with no intrinsic width
			// reports -1, and zero would divide by zero.
			int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		}else{
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		}
	}
}
