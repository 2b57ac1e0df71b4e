/*
 * Shows an image stretched to fill its bounds and sizes itself from the offered width alone. Its
 * height is forced to a fixed 96:64 box, whatever height the parent offers.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class CustomSideMenuCountryImageView extends ImageView {

	public CustomSideMenuCountryImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		configureScaleType();
	}
	
	public CustomSideMenuCountryImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configureScaleType();
	}
	
	public CustomSideMenuCountryImageView(Context context) {
		super(context);
		configureScaleType();
	}
	
	/**
	 * FIT_XY stretches the drawable to exactly the box set in onMeasure, so a drawable with
	 * another ratio is distorted rather than cropped.
	 */
	private void configureScaleType() {
		setScaleType(ScaleType.FIT_XY);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// width as specified
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// keep the 96:64 aspect ratio
		int height = width * 64 / 96;
		
		// Integer math truncates: a width of 300 gives 300*64/96 = 200, and a width of 100 gives
		// 6400/96 = 66. Both specs are EXACTLY, so ImageView keeps these sizes.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
}
