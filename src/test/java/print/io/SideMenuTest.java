/*
 * Checks the side menu on two screens: the header button toggles it, back closes it without
 * finishing the screen, and each entry starts its own screen. The entry ids and expected screens
 * are matched by position in two parallel arrays.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SideMenuTest extends ScreenTestBase {

	/** Opens and closes the menu by the header button and by back, then tries every entry. */
	private void checkMenu(Activity activity) {
		View menu = activity.findViewById(R.id.side_menu);
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.button_side_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// A second press of the same button closes the menu again.
		activity.findViewById(R.id.button_side_menu).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.button_side_menu).performClick();
		// Back with the menu open only closes the menu.
		activity.onBackPressed();
		assertEquals(View.GONE, menu.getVisibility());
		assertFalse(activity.isFinishing());

		int[] entries = { R.id.textview_menu_featured, R.id.textview_menu_all_products, R.id.textview_menu_cart, R.id.textview_menu_currency, R.id.textview_menu_how_it_works, R.id.textview_menu_help };
		Class<?>[] screens = { ActivityFeaturedProducts.class, ActivityAllProducts.class, ActivityShoppingCart.class, ActivityCurrency.class, ActivityHowItWorks.class, ActivityAnimatedHelp.class };
		for (int i = 0; i < entries.length; i++) {
			activity.findViewById(entries[i]).performClick();
			// Plain startActivity calls are recorded here too, with a negative request code, so
			// both kinds can be checked.
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			// only the currency chooser answers, so that a choice closes this screen
			assertEquals(screens[i] == ActivityCurrency.class, started.requestCode >= 0);
		}
	}

	@Test
	public void everyEntryOpensItsScreenFromTheCartAndHowItWorks() {
		checkMenu(open(ActivityShoppingCart.class, null).get());
		checkMenu(open(ActivityHowItWorks.class, null).get());
	}
}
