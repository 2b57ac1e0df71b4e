/*
 * Checks the small utilities: Base64 against the JDK encoders and on messy input, PackageHelper on
 * the test app's own manifest, and ToastUtil through Robolectric's toast shadow.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.widget.Toast;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import print.io.R;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	private String text(byte[] bytes) {
		// Uses the platform default charset; every compared string is pure ASCII, so the charset
		// does not change the results.
		return new String(bytes);
	}

	@Test
	public void base64RoundTripsShortAndLineBrokenInput() {
		byte[] sample = { (byte) 0xFF, (byte) 0x80, 0x01, 0x7F };
		// Lengths 0 to 4 cover input ending on a whole group and with one or two bytes left over,
		// so both kinds of = padding are tested.
		for (int length = 0; length <= 4; length++) {
			byte[] data = java.util.Arrays.copyOf(sample, length);
			byte[] encoded = Base64.encode(data);
			assertEquals(text(java.util.Base64.getEncoder().encode(data)), text(encoded));
			assertArrayEquals(data, Base64.decode(encoded));
		}
		byte[] data = new byte[200];
		// Fixed seed, so the 200 bytes are the same on every run.
		new Random(6).nextBytes(data);
		byte[] lines = Base64.encodeLines(data, true);
		// With line breaks on, the output matches the MIME encoder: 76-character lines split by
		// CRLF, plus one more CRLF at the end.
		assertEquals(text(java.util.Base64.getMimeEncoder().encode(data)) + "\r\n", text(lines));
		assertEquals(76, text(lines).indexOf("\r\n"));
		assertArrayEquals(data, Base64.decode(lines));
	}

	@Test
	public void base64DecodeStripsPaddingAndSkipsNonAlphabetBytes() {
		assertEquals("Ma", text(Base64.decode("TWE=".getBytes())));
		assertEquals("M", text(Base64.decode("TQ==".getBytes())));
		// The space, tab, line break, '-' and '!' are all skipped, so '-' is not read as a
		// URL-safe digit.
		assertEquals("Man", text(Base64.decode(" T\tW-F\r\nu!".getBytes())));
		assertEquals("Man", text(Base64.decode(new byte[] { 'T', (byte) 0xC3, 'W', 'F', (byte) 0x80, 'u' })));
		// Input holding nothing but padding and junk decodes to no bytes rather than failing.
		assertEquals(0, Base64.decode("==\n=*".getBytes()).length);
	}

	@Test
	public void packageHelperReadsPackageAndDeclaredPermissions() {
		Context context = RuntimeEnvironment.getApplication();
		PackageHelper helper = new PackageHelper(context);
		// The helper reads the app running the test: INTERNET is declared in its manifest and
		// CAMERA is not.
		assertEquals("print.io", helper.getPackageInfo().packageName);
		assertTrue(helper.hasPermission(Manifest.permission.INTERNET));
		assertFalse(helper.hasPermission(Manifest.permission.CAMERA));
	}

	@Test
	public void toastUtilShowsTheToastAndSwallowsAMissingMessage() {
		Context context = RuntimeEnvironment.getApplication();
		ToastUtil.showToast(context, R.string.app_name, Toast.LENGTH_LONG);
		assertEquals(context.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// Resource id 0 does not throw and shows no toast, so the count stays at the one shown
		// before.
		ToastUtil.showToast(context, 0, Toast.LENGTH_SHORT);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
