/*
 * Editable text field that takes the bold asset font from PIO when its path is non-null and
 * non-empty; if loading throws, the default typeface stays.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import print.io.PIO;

public class EditTextFontBold extends EditText {

	public EditTextFontBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(PIO.getFontPathInAssetsBold() != null && !PIO.getFontPathInAssetsBold().equals("")){
			try{
				setTypeface(PIO.getFont(PIO.getFontPathInAssetsBold()));	
			}catch(Exception e){}
		}
	}

}
