/*
 * Text view for dialogs that, when inflated from layout attributes, switches to the bold asset
 * font if PIO returns a non-empty path, keeping the default typeface if loading throws.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import print.io.PIO;

public class DialogFont extends TextView {

	public DialogFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(PIO.getFontPathInAssetsBold() != null && !PIO.getFontPathInAssetsBold().equals("")){
			try{
				setTypeface(PIO.getFont(PIO.getFontPathInAssetsBold()));	
			}catch(Exception e){}
		}
	}

}
