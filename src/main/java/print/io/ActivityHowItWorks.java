package print.io;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Activity which displays how it works. There are no other features in this screen.
 */
public class ActivityHowItWorks extends ActivitySideMenu {

	@Override
	public void onBackPressed() {

		/** If the user has clicked the coming soon backgrund, return to the basic activity layout. */
		if (findViewById(R.id.item_coming_soon).getVisibility() == View.VISIBLE) {
			findViewById(R.id.item_coming_soon).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
			// The reverse slide mirrors the forward transition used when opening screens.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	public void onClickBack(View view) {
		// The on-screen back button follows the same overlay rule as the hardware back key.
		onBackPressed();
	}

	@Override
	public void onClickShoppingCart(View view) {
		startActivity(new Intent(this, ActivityShoppingCart.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_it_works);
		setBehindContentView(R.layout.side_menu);
	}
}
