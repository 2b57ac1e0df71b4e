/*
 * Grid view that replays its layout animation every time an adapter is assigned.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

public class GridViewAnim extends GridView {
	public Context context;

	public GridViewAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Called after the adapter is in place, so the animation plays as the new adapter's
		// children are laid out.
		this.startLayoutAnimation();
	}
}
