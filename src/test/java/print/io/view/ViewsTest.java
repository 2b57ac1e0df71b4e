/*
 * Exercises the app's custom Android views under Robolectric, each built on one Activity per test.
 * The tests cover the measuring rules of several image views, touch interception and scroll
 * callbacks of the scroll view, the quantity spinner's entries and open callback, and the grid's
 * layout animation restarting for each new adapter. Views are driven by calling measure, layout,
 * draw and touch methods directly. Small helpers build exact measure specs, touch events, and book
 * views whose build layer is 150 by 100 from corner (10,10).
 */
package print.io.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import print.io.beans.productvariants.ProductBuildInfo;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	/**
	 * Built and taken through its start-up life cycle by Robolectric; JUnit makes a new test
	 * instance per test method, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static int exactly(int size) {
		return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
	}

	/** Measures the view and gives its measured "width x height". */
	private static String measured(View view, int widthSpec, int heightSpec) {
		// Measures first, so the sizes read back come from the specs given here and not from an
		// earlier pass.
		view.measure(widthSpec, heightSpec);
		return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are both the current uptime, and no meta keys are set.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	private ImageViewBookProducts book(String type) throws Exception {
		ImageViewBookProducts view = new ImageViewBookProducts(activity);
		// The layer spans 10..160 by 10..110, i.e. 150 by 100 with X1 = 10, which the book-size
		// asserts below rely on.
		view.setProductBuildInfo(new ProductBuildInfo(new JSONObject("{\"Type\":\"" + type + "\",\"X1\":10,\"X2\":160,\"Y1\":10,\"Y2\":110}")));
		return view;
	}

	@Test
	public void imageViewsMeasureByTheirRules() throws Exception {
		int atMost70 = MeasureSpec.makeMeasureSpec(70, MeasureSpec.AT_MOST);
		// The exact height of 50 is ignored: the square view takes its height from its width of
		// 200.
		assertEquals("200x200", measured(new ImageViewSquare(activity), exactly(200), exactly(50)));

		ImageViewAspectRatio aspect = new ImageViewAspectRatio(activity);
		// With no drawable the aspect view keeps what the specs allow: 300 wide and the at-most
		// height of 70.
		assertEquals("300x70", measured(aspect, exactly(300), atMost70));
		ShapeDrawable drawable = new ShapeDrawable();
		drawable.setIntrinsicWidth(200);
		drawable.setIntrinsicHeight(100);
		aspect.setImageDrawable(drawable);
		// With a 200 by 100 drawable the height follows the drawable's 2:1 ratio, 400 / 2 = 200,
		// even past the at-most limit of 70.
		assertEquals("400x200", measured(aspect, exactly(400), atMost70));

		// A width of 100 gives a height of 66, while the exact height of 10 is ignored.
		assertEquals("100x66", measured(new CustomSideMenuCountryImageView(activity), exactly(100), exactly(10)));

		// design: measured width, height by the layer's 150:100 ratio; image: width less twice the scaled X1
		assertEquals("300x200", measured(book("Design"), exactly(300), exactly(10)));
		// Scale is 300 / 150 = 2, so X1 scales to 20 and the width is 300 - 2 * 20 = 260; the
		// height is 260 * 100 / 150 = 173.3, cut to 173.
		assertEquals("260x173", measured(book("Image"), exactly(300), exactly(10)));
	}

	@Test
	public void scrollViewLeavesSidewaysGesturesToItsChildAndReportsScrolls() {
		// Content 1000 high inside a 100-high frame gives the scroll view room to scroll, so
		// vertical drags can be intercepted.
		CustomScrollView scroll = new CustomScrollView(activity, null);
		View content = new View(activity);
		content.setMinimumHeight(1000);
		scroll.addView(content);
		scroll.measure(exactly(100), exactly(100));
		scroll.layout(0, 0, 100, 100);

		// 50 sideways and 40 up, past the touch slop: a plain ScrollView would take this gesture
		assertFalse(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 90)));
		assertFalse(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 50)));
		assertFalse(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_UP, 0, 50)));
		// A fresh gesture from the same point, moving 10 sideways and 50 up, is mostly vertical,
		// and this one the view takes.
		assertFalse(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 90)));
		assertTrue(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 40)));

		ArrayList<String> changes = new ArrayList<String>();
		// Each change is recorded as new left, top, old left, old top; the second entry shows the
		// old top is the 30 from the first scroll.
		scroll.setScrollViewChangedListener((l, t, oldl, oldt) -> changes.add(l + "," + t + "," + oldl + "," + oldt));
		scroll.scrollTo(0, 30);
		scroll.scrollTo(0, 45);
		assertEquals("[0,30,0,0, 0,45,0,30]", changes.toString());
	}

	@Test
	public void spinnerHoldsZeroToNinetyNineAndReportsOpeningOnRelease() {
		SpinnerQuantity spinner = new SpinnerQuantity(activity, null);
		// Set as the content view so the spinner is attached to a window before it is queried and
		// touched.
		activity.setContentView(spinner);
		// 100 entries, where entry i shows the text of i, from 0 to 99.
		assertEquals(100, spinner.getAdapter().getCount());
		assertEquals("0", ((TextView) spinner.getAdapter().getView(0, null, spinner)).getText().toString());
		assertEquals("99", ((TextView) spinner.getAdapter().getView(99, null, spinner)).getText().toString());

		ArrayList<View> opened = new ArrayList<View>();
		spinner.setSpinnerOpenListener(opened::add);
		spinner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		// The open listener is not called on touch down, only on release, and then it receives the
		// spinner itself.
		assertTrue(opened.isEmpty());
		spinner.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
		assertEquals(1, opened.size());
		assertSame(spinner, opened.get(0));
	}

	@Test
	public void gridStartsItsLayoutAnimationOnANewAdapter() {
		GridViewAnim grid = new GridViewAnim(activity, null);
		ArrayList<Animation> started = new ArrayList<Animation>();
		// An alpha layout animation with a listener that records each start; the grid is then
		// attached so that drawing runs the animation.
		grid.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0, 1)));
		grid.setLayoutAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				started.add(animation);
			}

			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
		activity.setContentView(grid);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		for (int round = 1; round <= 2; round++) {
			// A new adapter each round: the start count must rise by one per adapter, and a second
			// draw with the same adapter must not start the animation again.
			grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
			grid.measure(exactly(100), exactly(100));
			grid.layout(0, 0, 100, 100);
			grid.draw(canvas);
			assertEquals(round, started.size());
			grid.draw(canvas);
			assertEquals(round, started.size());
		}
	}
}
