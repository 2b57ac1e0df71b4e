package unnamed;

import print.io.R;

/**
 * Aliases of the generated R values under the names the first commit's code uses.
 */
public final class ResourceIds {

	public static final class IdRes {
		public static final int dialog_please_try_again = R.id.dialog_please_try_again;
		public static final int drop_down_menu = R.id.drop_down_menu;
		public static final int edittext_search = R.id.edittext_search;
		public static final int imageview_close = R.id.imageview_close;
		public static final int imageview_thick_print = R.id.imageview_thick_print;
		public static final int item_coming_soon = R.id.item_coming_soon;
		public static final int item_help = R.id.item_help;
		public static final int layout_categories = R.id.layout_categories;
		public static final int layout_country_drop_down = R.id.layout_country_drop_down;
		public static final int layout_help = R.id.layout_help;
		public static final int linearlayout_choose_size_set_squares = R.id.linearlayout_choose_size_set_squares;
		public static final int linearlayout_choose_size_set_usuals = R.id.linearlayout_choose_size_set_usuals;
		public static final int listview_choose_currency = R.id.listview_choose_currency;
		public static final int listview_product = R.id.listview_product;
		public static final int text_view_categories = R.id.text_view_categories;
		public static final int textview_all_products = R.id.textview_all_products;
		public static final int textview_country_drop_down = R.id.textview_country_drop_down;
		public static final int textview_help = R.id.textview_help;
		public static final int textview_help_bold = R.id.textview_help_bold;
		public static final int textview_price = R.id.textview_price;
		public static final int textview_set = R.id.textview_set;
		public static final int textview_size_inch = R.id.textview_size_inch;
	}

	public static final class LayoutRes {
		public static final int activity_currency = R.layout.activity_currency;
		public static final int activity_featured_products = R.layout.activity_featured_products;
		public static final int activity_how_it_works = R.layout.activity_how_it_works;
		public static final int activity_thick_prints = R.layout.activity_thick_prints;
		public static final int item_thick_prints = R.layout.item_thick_prints;
		public static final int side_menu = R.layout.side_menu;
	}

	public static final class AnimationRes {
		public static final int fade_in = R.anim.fade_in;
		public static final int fade_in_cerdit_card = R.anim.fade_in_cerdit_card;
		public static final int fade_out = R.anim.fade_out;
		public static final int fade_out_credit_card = R.anim.fade_out_credit_card;
		public static final int slide_in_left = R.anim.slide_in_left;
		public static final int slide_in_right = R.anim.slide_in_right;
		public static final int slide_out_left = R.anim.slide_out_left;
		public static final int slide_out_right = R.anim.slide_out_right;
	}

	public static final class DrawableRes {
		public static final int bg_blue = R.drawable.bg_blue;
		public static final int bg_selector_white = R.drawable.bg_selector_white;
		public static final int img_2x2 = R.drawable.img_2x2;
		public static final int img_2x3 = R.drawable.img_2x3;
		public static final int img_3x3 = R.drawable.img_3x3;
		public static final int img_4x6 = R.drawable.img_4x6;
	}

	public static final class RawRes {
		public static final int help_first = R.raw.help_first;
		public static final int states = R.raw.states;
	}

	public static final class StringRes {
		public static final int canvas_title = R.string.canvas_title;
		public static final int help_product_magnetgram_1_2 = R.string.help_product_magnetgram_1_2;
		public static final int help_product_thick_print_1_2 = R.string.help_product_thick_print_1_2;
		public static final int help_text_canvas_choose_options_2 = R.string.help_text_canvas_choose_options_2;
		public static final int magnetgram_title = R.string.magnetgram_title;
		public static final int set_of = R.string.set_of;
		public static final int shipping_to_drop_down = R.string.shipping_to_drop_down;
		public static final int thick_prints_title = R.string.thick_prints_title;
	}

	public static final class layout {
		public static final int spinner_textview = R.layout.spinner_textview;
	}
}
