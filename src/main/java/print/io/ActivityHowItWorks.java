package print.io;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.ResourceIds.AnimationRes;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;

/**
 * Activity which displays how it works. There are no other features in this screen.
 */
public class ActivityHowItWorks extends ActivitySideMenu {

	@Override
	public void onBackPressed() {

		/** If the user has clicked the coming soon backgrund, return to the basic activity layout. */
		if (findViewById(IdRes.item_coming_soon).getVisibility() == View.VISIBLE) {
			findViewById(IdRes.item_coming_soon).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
			// The reverse slide mirrors the forward transition used when opening screens.
			overridePendingTransition(AnimationRes.slide_in_left, AnimationRes.slide_out_right);
		}
	}

	public void onClickBack(View view) {
		// The on-screen back button follows the same overlay rule as the hardware back key.
		onBackPressed();
	}

	@Override
	public void onClickShoppingCart(View view) {
		startActivity(new Intent(this, ActivityShoppingCart.class));
		overridePendingTransition(AnimationRes.slide_in_right, AnimationRes.slide_out_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_how_it_works);
		setBehindContentView(LayoutRes.side_menu);
	}
}
