/*
 * Reads the X1, Y1, X2 and Y2 corners of a rectangle from JSON into public int fields. A missing
 * or non-numeric key gives 0.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class Area {
    public int x1;
    public int x2;
    public int y1;
    public int y2;

    public Area(JSONObject jsonObject) {
        this.x1 = jsonObject.optInt("X1");
        this.y1 = jsonObject.optInt("Y1");
        this.x2 = jsonObject.optInt("X2");
        this.y2 = jsonObject.optInt("Y2");
    }
}
