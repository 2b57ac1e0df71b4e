/*
 * Maps 58 image file names to a start offset and a length within one shared range, through two
 * parallel static tables filled once in the static initializer. Both tables use the same keys in
 * the same order, and the ranges are contiguous: each entry begins where the previous one ends, so
 * together they cover 0 to 181756 with no gaps or overlaps. A lookup needs both tables,
 * offsets.get(name) for where to start and sizes.get(name) for how much to take.
 */
package unnamed;

import java.util.Hashtable;

public final class SpriteIndex {
	/**
	 * Start position per file name. Hashtable returns null for a name that is not listed, and it
	 * iterates in neither insertion nor offset order, so code that wants the layout order must
	 * sort by these values.
	 */
	public static Hashtable<String, Integer> offsets = new Hashtable<String, Integer>();
	/**
	 * Length per file name, with the same key set as offsets; offsets.get(n) + sizes.get(n) is the
	 * exclusive end of that entry's range.
	 */
	public static Hashtable<String, Integer> sizes = new Hashtable<String, Integer>();
	
	static {
		// The first entry starts at 0, and its length of 5487 makes 5487 the next entry's offset.
		offsets.put("loading_frame_21.png", new Integer(0));
		// Example of the chaining rule: 5487 + 337 = 5824, the offset of the following entry.
		offsets.put("shopping-cart-disabled.png", new Integer(5487));
		offsets.put("paypal_logo_30.png", new Integer(5824));
		offsets.put("tab-selected.png", new Integer(7163));
		// The loading_frame entries are 25 numbered frames, 00 to 24, interleaved with the other
		// images rather than stored in frame order: frame 21 sits at 0 and frame 00 at 41031.
		offsets.put("loading_frame_08.png", new Integer(7623));
		offsets.put("system-icon-confirmation.png", new Integer(13093));
		offsets.put("system-icon-alert.png", new Integer(13811));
		offsets.put("collapse-arrow-beige.png", new Integer(14218));
		offsets.put("loading_frame_16.png", new Integer(14681));
		offsets.put("loading_frame_04.png", new Integer(20096));
		offsets.put("tab-unselected-email.png", new Integer(25496));
		offsets.put("shopping-list-enabled.png", new Integer(26599));
		offsets.put("paypal_logo_13.png", new Integer(27035));
		offsets.put("loading_frame_24.png", new Integer(27818));
		offsets.put("loading_frame_12.png", new Integer(33070));
		offsets.put("expand-arrow-beige.png", new Integer(38432));
		offsets.put("paypal_cn_logo_40.png", new Integer(38862));
		offsets.put("loading_frame_00.png", new Integer(41031));
		offsets.put("loading_frame_20.png", new Integer(46393));
		offsets.put("system-icon-error.png", new Integer(51917));
		offsets.put("loading_frame_19.png", new Integer(52342));
		offsets.put("loading_frame_07.png", new Integer(57867));
		offsets.put("arrow-right.png", new Integer(63352));
		offsets.put("loading_frame_15.png", new Integer(66279));
		offsets.put("shopping-list-disabled.png", new Integer(71749));
		offsets.put("loading_frame_03.png", new Integer(72182));
		offsets.put("loading_frame_23.png", new Integer(77657));
		offsets.put("loading_frame_11.png", new Integer(83060));
		offsets.put("system-icon-notification.png", new Integer(88427));
		offsets.put("paypal_logo_40.png", new Integer(89014));
		offsets.put("loading_frame_18.png", new Integer(92086));
		offsets.put("checkbox-uncheck.png", new Integer(97389));
		offsets.put("loading_frame_06.png", new Integer(98231));
		offsets.put("paypal_cn_logo_22.png", new Integer(103654));
		offsets.put("tab-unselected.png", new Integer(104763));
		offsets.put("tab-selected-phone.png", new Integer(105266));
		offsets.put("loading_frame_14.png", new Integer(105998));
		offsets.put("collapse-arrow-blue.png", new Integer(111410));
		offsets.put("loading_frame_02.png", new Integer(111874));
		offsets.put("paypal_cn_logo_30.png", new Integer(117320));
		offsets.put("lock-icon.png", new Integer(118337));
		offsets.put("expand-arrow-blue.png", new Integer(118786));
		offsets.put("loading_frame_22.png", new Integer(119216));
		offsets.put("loading_frame_10.png", new Integer(124672));
		offsets.put("arrow-down.png", new Integer(130087));
		offsets.put("loading_frame_09.png", new Integer(133008));
		offsets.put("tab-selected-email.png", new Integer(138436));
		offsets.put("loading_frame_17.png", new Integer(139270));
		offsets.put("paypal_cn_logo_13.png", new Integer(144627));
		// banner-sandbox.png has the largest length, 8998, and 145309 + 8998 = 154307 is where the
		// next entry begins.
		offsets.put("banner-sandbox.png", new Integer(145309));
		offsets.put("shopping-cart-enabled.png", new Integer(154307));
		offsets.put("loading_frame_05.png", new Integer(154674));
		offsets.put("banner-demo.png", new Integer(159944));
		offsets.put("checkbox-checked.png", new Integer(167861));
		offsets.put("loading_frame_13.png", new Integer(169015));
		offsets.put("tab-unselected-phone.png", new Integer(174414));
		offsets.put("paypal_logo_22.png", new Integer(175341));
		// Last entry: 176309 + 5447 = 181756, the total length the offsets span.
		offsets.put("loading_frame_01.png", new Integer(176309));
		
		// Same names in the same order as the offsets block. Changing a length here without
		// shifting every later offset breaks the contiguity the offsets rely on.
		sizes.put("loading_frame_21.png", new Integer(5487));
		sizes.put("shopping-cart-disabled.png", new Integer(337));
		sizes.put("paypal_logo_30.png", new Integer(1339));
		sizes.put("tab-selected.png", new Integer(460));
		sizes.put("loading_frame_08.png", new Integer(5470));
		sizes.put("system-icon-confirmation.png", new Integer(718));
		sizes.put("system-icon-alert.png", new Integer(407));
		sizes.put("collapse-arrow-beige.png", new Integer(463));
		sizes.put("loading_frame_16.png", new Integer(5415));
		sizes.put("loading_frame_04.png", new Integer(5400));
		sizes.put("tab-unselected-email.png", new Integer(1103));
		sizes.put("shopping-list-enabled.png", new Integer(436));
		sizes.put("paypal_logo_13.png", new Integer(783));
		sizes.put("loading_frame_24.png", new Integer(5252));
		sizes.put("loading_frame_12.png", new Integer(5362));
		sizes.put("expand-arrow-beige.png", new Integer(430));
		sizes.put("paypal_cn_logo_40.png", new Integer(2169));
		sizes.put("loading_frame_00.png", new Integer(5362));
		sizes.put("loading_frame_20.png", new Integer(5524));
		sizes.put("system-icon-error.png", new Integer(425));
		sizes.put("loading_frame_19.png", new Integer(5525));
		sizes.put("loading_frame_07.png", new Integer(5485));
		sizes.put("arrow-right.png", new Integer(2927));
		sizes.put("loading_frame_15.png", new Integer(5470));
		sizes.put("shopping-list-disabled.png", new Integer(433));
		sizes.put("loading_frame_03.png", new Integer(5475));
		sizes.put("loading_frame_23.png", new Integer(5403));
		sizes.put("loading_frame_11.png", new Integer(5367));
		sizes.put("system-icon-notification.png", new Integer(587));
		sizes.put("paypal_logo_40.png", new Integer(3072));
		sizes.put("loading_frame_18.png", new Integer(5303));
		sizes.put("checkbox-uncheck.png", new Integer(842));
		sizes.put("loading_frame_06.png", new Integer(5423));
		sizes.put("paypal_cn_logo_22.png", new Integer(1109));
		sizes.put("tab-unselected.png", new Integer(503));
		sizes.put("tab-selected-phone.png", new Integer(732));
		sizes.put("loading_frame_14.png", new Integer(5412));
		sizes.put("collapse-arrow-blue.png", new Integer(464));
		sizes.put("loading_frame_02.png", new Integer(5446));
		sizes.put("paypal_cn_logo_30.png", new Integer(1017));
		sizes.put("lock-icon.png", new Integer(449));
		sizes.put("expand-arrow-blue.png", new Integer(430));
		sizes.put("loading_frame_22.png", new Integer(5456));
		sizes.put("loading_frame_10.png", new Integer(5415));
		sizes.put("arrow-down.png", new Integer(2921));
		sizes.put("loading_frame_09.png", new Integer(5428));
		sizes.put("tab-selected-email.png", new Integer(834));
		sizes.put("loading_frame_17.png", new Integer(5357));
		sizes.put("paypal_cn_logo_13.png", new Integer(682));
		sizes.put("banner-sandbox.png", new Integer(8998));
		sizes.put("shopping-cart-enabled.png", new Integer(367));
		sizes.put("loading_frame_05.png", new Integer(5270));
		sizes.put("banner-demo.png", new Integer(7917));
		sizes.put("checkbox-checked.png", new Integer(1154));
		sizes.put("loading_frame_13.png", new Integer(5399));
		sizes.put("tab-unselected-phone.png", new Integer(927));
		sizes.put("paypal_logo_22.png", new Integer(968));
		// Must stay paired with the loading_frame_01.png offset at 176309, since a name missing
		// from one table makes that table's get return null for it.
		sizes.put("loading_frame_01.png", new Integer(5447));
	}
}
