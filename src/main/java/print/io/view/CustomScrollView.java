package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that hands a gesture to its children once it has moved more sideways than
 * vertically, and reports scroll changes to a listener.
 */
public class CustomScrollView extends ScrollView {
	
	/** Interface definition for a callback to be invoked when the scroll 
	 *    X or Y positions of a view change. */
	public interface OnScrollChangedListener {
		public void onScrollChanged2(int l, int t, int oldl, int oldt);
	}

	private float lastX;
	private float lastY;
	
	/**
	 * Running sums of absolute movement since the last ACTION_DOWN; reset on every new gesture.
	 */
	private float totalDeltaY;
	private float totalDeltaX;
	
	private OnScrollChangedListener onScrollChangedListener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 /**
     * Returns the interface to call when the scroll X or Y positions of the view change.
     *
     * @return the current onScrollChangedListener. <b>Note:</b> Don't forget to check null. 
     */
    public OnScrollChangedListener getScrollViewChangedListener() {
        return onScrollChangedListener;
    }
    
    /**
     * <p>Implement this to intercept touch screen motion events.</p>
     * 
     * <p>This allows you to watch events as they are dispatched to your children, 
     *   and take ownership of the current gesture an cancel the events for the children.</p>
     *   
     * <p>We're only using this to see if it's a vertical or horizontal scroll.</p>
     * 
     * <p>Depending on the result we return false to give the childView the motion event, 
     *    or we return what super returns.</p>
     */
    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
         
         switch (ev.getAction()) {
                 case MotionEvent.ACTION_DOWN:
                         totalDeltaX = 0.0f;
                         totalDeltaY = 0.0f;
                         lastX = ev.getX();
                         lastY = ev.getY();
                         break;
                 // Deltas accumulate across moves, so a gesture of 3px right then 2px down gives
                 // X=3, Y=2 and is treated as horizontal.
                 case MotionEvent.ACTION_MOVE:
                         float currentX = ev.getX();
                         float currentY = ev.getY();
                         totalDeltaX += Math.abs(currentX - lastX);
                         totalDeltaY += Math.abs(currentY - lastY);
                         lastX = currentX;
                         lastY = currentY;

                         // this cannot be determined at the ACTION_DOWN level
                         if (totalDeltaX > totalDeltaY) {
                                 // Returning false leaves the gesture with the child, so
                                 // horizontal scrollers inside keep working; once super
                                 // intercepts, later moves no longer reach this method.
                                 return false;
                         }

                         break;
         }

         // ACTION_UP, ACTION_CANCEL and vertical moves fall through to normal ScrollView
         // interception.
         return super.onInterceptTouchEvent(ev);
    	
    }
    
    /**
     *  Called by the view system when the scroll position of this view changes.
     */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// The listener is optional; without one the scroll change is only handled by ScrollView.
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged2(l, t, oldl, oldt);
		}
		
	}
	
	 /**
     * Set the listener that will be called when the scroll X or Y positions of this view change.
     *
     * @param listener The listener whose 
     * {@link print.io.view.CustomScrollView.OnScrollChangedListener#onScrollChanged2(int, int, int, int)} 
     * method will be called.
     */
    public void setScrollViewChangedListener(OnScrollChangedListener listener) {
            this.onScrollChangedListener = listener;
    }
	
}
