/*
 * Text view that applies the normal asset font from PIO when its path is non-null and non-empty,
 * keeping the default typeface if loading throws.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import print.io.PIO;

public class TextViewFontNormal extends TextView {	

	public TextViewFontNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(PIO.getFontPathInAssetsNormal() != null && !PIO.getFontPathInAssetsNormal().equals("")){
     		try{
     			setTypeface(PIO.getFont(PIO.getFontPathInAssetsNormal()));	
     		}catch(Exception e){}
     	}
    }

}
