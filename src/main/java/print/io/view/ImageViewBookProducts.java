/*
 * Image view whose measured size is recomputed from the bounding box (x1, y1, x2, y2) of the
 * ProductBuildInfo set on it. ImageView measures first, then the result is replaced according to
 * the info's type. DESIGN keeps the measured width and derives the height from the box's ratio.
 * IMAGE narrows the width by the scaled left offset and derives the height from that. Any other
 * type keeps ImageView's own measurement.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import print.io.beans.productvariants.ProductBuildInfo;

public class ImageViewBookProducts extends ImageView {

	/**
	 * onMeasure reads this on every pass, so it must be set before the view is first measured.
	 */
	private ProductBuildInfo productBuildInfo;
	
	public ImageViewBookProducts(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ImageViewBookProducts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageViewBookProducts(Context context) {
		super(context);
	}
	
	public void setProductBuildInfo(ProductBuildInfo productBuildInfo) {
		this.productBuildInfo = productBuildInfo;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs first so getMeasuredWidth() below holds the width ImageView chose from the incoming
		// specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (productBuildInfo.getType() == ProductBuildInfo.ProductBuildInfoType.DESIGN) {
			Log.i("onMeasure", "********Overlay******getMeasuredWidth()="
					+ getMeasuredWidth()+ "getMeasuredHeight()="
					+ getMeasuredHeight());
			// The differences are stored as floats so the division keeps its fraction: a box 400
			// wide and 300 high gives 0.75, so a measured width of 800 yields a height of 600.
			float heightDiff = productBuildInfo.getY2() - productBuildInfo.getY1();
			float widthDiff = productBuildInfo.getX2() - productBuildInfo.getX1();
			float aspectRatio = heightDiff / widthDiff;
			Log.i("onMeasure", "***************aspectRatio="
					+ aspectRatio);
			Log.i("onMeasure", "********Overlay****setMeasuredDimension width="
					+ getMeasuredWidth() +"height=" + (int) (getMeasuredWidth() * aspectRatio));
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * aspectRatio));
		} else if (productBuildInfo.getType() == ProductBuildInfo.ProductBuildInfoType.IMAGE) {
			Log.i("onMeasure", "**********Image*****getMeasuredWidth()="
					+ getMeasuredWidth() + "getMeasuredHeight()="
					+ getMeasuredHeight());
			
			// the width shrinks by the scaled left offset on both sides; the height keeps the image's aspect ratio
			int height = productBuildInfo.getY2() - productBuildInfo.getY1();
			int width = productBuildInfo.getX2() - productBuildInfo.getX1();
			
			// Example: x 50..450, y 0..300 and a measured width of 800 give scaleFactor 2, x = 800
			// - 2*2*50 = 600, ratio 0.75 and a height of 450.
			float scaleFactor = (float) getMeasuredWidth() / width;
			
			int x = getMeasuredWidth() - (int) (2 * scaleFactor * productBuildInfo.getX1());
			float aspectRatio = (float) height / width;
			float y = x * aspectRatio;
			
			Log.i("onMeasure", "********Image****setMeasuredDimension width="
					+ x +"height=" + (int) y);
			setMeasuredDimension(x, (int) y);
		}
	}
}
