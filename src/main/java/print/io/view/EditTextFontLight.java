/*
 * Editable text field that takes the light asset font from PIO when its path is non-null and
 * non-empty; if loading throws, the default typeface stays.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import print.io.PIO;

public class EditTextFontLight extends EditText {

	public EditTextFontLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(PIO.getFontPathInAssetsLight() != null && !PIO.getFontPathInAssetsLight().equals("")){
			try{
				setTypeface(PIO.getFont(PIO.getFontPathInAssetsLight()));	
			}catch(Exception e){}
		}

	}

}
