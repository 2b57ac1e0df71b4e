/*
 * Describes one layer of a product build: an image, design or text region given by corner
 * coordinates, plus a stacking index and optional background and overlay image URLs. The
 * constructor logs the incoming JSON, reads each field with 0 or empty-string defaults and maps
 * the Type text to the enum. Width and height are worked out from the corners rather than stored.
 */
package print.io.beans.productvariants;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductBuildInfo {

    ///////////////////////////////////////////////////////////////////////////
    // enums
    ///////////////////////////////////////////////////////////////////////////
    public enum ProductBuildInfoType {
        IMAGE,
        DESIGN,
        TEXT;
    }

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private JSONObject json;

    /**
     * This is null when Type is missing or matches none of the three names.
     */
    private ProductBuildInfoType type;

    private String backgroundImageUrl,
            overlayImageUrl;

    private int x1,
            x2,
            y1,
            y2,
            zIndex;


    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public ProductBuildInfo(JSONObject jsonObject) {
        // init
        this.json = jsonObject;
        try {
            // toString(1) pretty-prints with an indent of one space per level, for the debug log
            // only. Its JSONException is printed and construction continues.
            Log.d("PRODUCT BUILD INFO", jsonObject.toString(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.backgroundImageUrl = jsonObject.optString("BackgroundImageUrl");
        this.overlayImageUrl = jsonObject.optString("OverlayImageUrl");

        this.x1 = jsonObject.optInt("X1");
        this.x2 = jsonObject.optInt("X2");
        this.y1 = jsonObject.optInt("Y1");
        this.y2 = jsonObject.optInt("Y2");

        this.zIndex = jsonObject.optInt("ZIndex");

        // unknown types leave the type unset
        String type = jsonObject.optString("Type");
        // Matching ignores case, so "Image" and "IMAGE" both give IMAGE.
        if(type.equalsIgnoreCase("image")) {
            this.type = ProductBuildInfoType.IMAGE;
        } else if(type.equalsIgnoreCase("design")) {
            this.type = ProductBuildInfoType.DESIGN;
        } else if(type.equalsIgnoreCase("text")) {
            this.type = ProductBuildInfoType.TEXT;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public int getHeight() {
        // Example: Y1 = 20 and Y2 = 120 give a height of 100. If Y2 is below Y1, the result is
        // negative.
        return y2 - y1;
    }

    public String getOverlayImageUrl() {
        return overlayImageUrl;
    }

    public ProductBuildInfoType getType() {
        return type;
    }

    public int getWidth() {
        // Example: X1 = 10 and X2 = 110 give a width of 100. Missing corners count as 0.
        return x2 - x1;
    }

    public int getX1() {
        return x1;
    }

    public int getX2() {
        return x2;
    }

    public int getY1() {
        return y1;
    }

    public int getY2() {
        return y2;
    }

    public int getzIndex() {
        return zIndex;
    }

    @Override
    public String toString() {
        // Returns the compact JSON text this layer was built from, not a rebuilt copy of the
        // fields.
        return json.toString();
    }
}
