/*
 * Text view that applies the light asset font from PIO in each of its three constructors through
 * one shared helper.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import print.io.PIO;

public class TextViewFontLight extends TextView {

    public TextViewFontLight(Context context) {
        super(context);
        applyFont(context);
    }

    public TextViewFontLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewFontLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context) {
    	// Null or empty paths are skipped, and an exception while loading the font is caught,
    	// leaving the typeface already set.
    	if(PIO.getFontPathInAssetsLight() != null && !PIO.getFontPathInAssetsLight().equals("")){
    		try{
    			setTypeface(PIO.getFont(PIO.getFontPathInAssetsLight()));	
    		}catch(Exception e){}
    	}
    }
}
