/*
 * Backs a product grid. Each row shows a product's name, a starting price in the given currency,
 * an image loaded at half the screen width, and a coming-soon badge. getView reuses rows through
 * the ViewHolder stored in the view's tag, so the view lookups run only when a row is first
 * inflated. A null product list becomes an empty one, so getCount returns 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import print.io.R;
import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.view.ImageViewAspectRatio;

public class ProductAdapter extends BaseAdapter
{
  private Context context;
  private Currency currency;
  private Product currentProduct;
  private LayoutInflater inflater;
  private ImageLoader imageLoader;
  private int imageWidth;
  private ArrayList<Product> products;

  public ProductAdapter(Activity activity, ArrayList<Product> products, Currency currency)
  {
    this.context = activity;
    this.inflater = activity.getLayoutInflater();
    this.imageLoader = new ImageLoader(activity);
    this.currency = currency;
    // Half the display width in pixels, passed to ImageLoader.load as the width for every grid
    // image.
    this.imageWidth = (activity.getResources().getDisplayMetrics().widthPixels / 2);
    if (products == null) {
      this.products = new ArrayList<Product>();
    } else {
      this.products = products;
    }
  }

  public int getCount()
  {
    return this.products.size();
  }

  public Object getItem(int position)
  {
    return this.products.get(position);
  }

  public long getItemId(int position)
  {
    // Every row reports id 0.
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder = null;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.list_item_all_products, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }
    // currentProduct is shared state that each row overwrites, so it holds only the last row
    // drawn.
    this.currentProduct = this.products.get(position);
    holder.nameText.setText(this.currentProduct.getName());
    // Prices under 1 show the under_1 string with a formatted "1"; other prices drop the fraction
    // and append '+', so 12.99 shows as the formatted "12" followed by '+'.
    if (this.currentProduct.getPriceInfo().getPrice() < 1.0D) {
      holder.priceText.setText(this.context.getResources().getString(R.string.under_1, this.currency.format("1")));
    } else {
      holder.priceText.setText(this.currency.format(String.valueOf((int)this.currentProduct.getPriceInfo().getPrice())) + "+");
    }
    // The progress bar is attached as the image view's tag before load is called.
    holder.image.setTag(holder.progressBar);
    this.imageLoader.load(this.currentProduct.getGridImage(), holder.image, R.drawable.placeholder_all_products, this.imageWidth);
    int visibility;
    if (this.currentProduct.isComingSoon()) {
      // INVISIBLE, not GONE, so the badge keeps its layout space when hidden.
      visibility = View.VISIBLE;
    } else {
      visibility = View.INVISIBLE;
    }
    holder.comingSoonBadge.setVisibility(visibility);
    return convertView;
  }

  /**
   * Caches a row's child views, which are looked up once when the row is inflated.
   */
  public static class ViewHolder
  {
    public ImageViewAspectRatio image;
    public ImageView comingSoonBadge;
    public TextView nameText;
    public TextView priceText;
    public View progressBar;

    public ViewHolder(View view)
    {
      this.image = ((ImageViewAspectRatio)view.findViewById(R.id.imageview_image));
      this.comingSoonBadge = ((ImageView)view.findViewById(R.id.imageview_coming_soon));
      this.nameText = ((TextView)view.findViewById(R.id.textview_product_name));
      this.priceText = ((TextView)view.findViewById(R.id.textview_starting_at));
      this.progressBar = view.findViewById(R.id.progressbar);
    }
  }
}
