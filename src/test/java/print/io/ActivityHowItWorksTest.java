/*
 * Checks on the how-it-works screen that the cart button starts the shopping cart screen, and that
 * back first hides a visible coming-soon overlay while only a second back finishes the activity.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class ActivityHowItWorksTest extends ScreenTestBase {

	@Test
	public void cartButtonOpensTheCartAndBackHidesComingSoonFirst() {
		ActivityHowItWorks activity = open(ActivityHowItWorks.class, null).get();
		activity.findViewById(R.id.layout_shopping_cart).performClick();
		assertEquals(ActivityShoppingCart.class.getName(), nextStarted(activity).getComponent().getClassName());

		View comingSoon = activity.findViewById(R.id.item_coming_soon);
		comingSoon.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.button_back).performClick();
		assertEquals(View.GONE, comingSoon.getVisibility());
		// The first back is used up by hiding the overlay, so the screen must still be open here.
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.button_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
