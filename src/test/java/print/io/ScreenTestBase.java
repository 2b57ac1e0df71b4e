package print.io;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import print.io.stubs.StubApiServer;

/** Screens tested against the stub API server, started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	/**
	 * One stub server per test class, shared by all of its tests.
	 */
	protected static StubApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubApiServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetApp() {
		// Tests may point the API elsewhere, so each test starts back on the stub with default
		// settings.
		PIO.setApiUrl(server.getApiUrl());
		PIO.setRecipeID("test-recipe");
		PIO.setCountryCode("US");
		PIO.setCountryOnFeaturedProducts(false);
		PIO.setHideCategorySearchBar(false);
		// Catalogs cached in these statics would carry over between tests, so they are cleared.
		ActivitySideMenu.products = null;
		ActivitySideMenu.productsAll = null;
		ActivitySideMenu.categories = null;
		ActivitySideMenu.countries = null;
	}

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, while background loads finish. */
	protected void waitUntil(BooleanSupplier condition) {
		// counted in steps: Robolectric's clock stands still while the looper idles
		for (int step = 0; step < 500 && !condition.getAsBoolean(); step++) {
			// The sleep gives background threads real time: 500 steps of 20 ms allow about 10
			// seconds.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A last idle delivers work posted after the final check. After it the condition must
		// hold.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Starts the app as the host does, through PIO.start, and opens the screen it asked for. */
	protected ActivityFeaturedProducts startApp() {
		PIO.start(app());
		// PIO.start opens its first screen from the application, so the intent is taken from the
		// application's shadow.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return open(ActivityFeaturedProducts.class, intent).get();
	}

	/** The controller of the screen opened last. */
	protected ActivityController<? extends Activity> controller;

	protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		// setup takes the screen through creation to resumed and visible.
		ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
		controller = opened;
		return opened;
	}

	/** The screen that the given one opened last. */
	protected Intent nextStarted(Activity activity) {
		// Taking the intent removes it, so each call yields the next one.
		return shadowOf(activity).getNextStartedActivity();
	}
}
