/*
 * Parses a build info response into a list of ProductBuildOption entries taken from its Options
 * array. The list is sized to the array length up front and filled in array order.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductBuildInfoResponse {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private ArrayList<ProductBuildOption> options;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public ProductBuildInfoResponse(JSONObject jsonObject) {
        // init
        JSONArray jsonArray = jsonObject.optJSONArray("Options");
        // Without an Options array the list stays null, so getOptions can return null.
        if(jsonArray != null) {
            // init: options
            options = new ArrayList<>(jsonArray.length());

            JSONObject jsonOption;
            for(int i=0;i<jsonArray.length();i++) {
                // This is reset on every pass, so a failed getJSONObject cannot cause the previous
                // entry to be added again.
                jsonOption = null;
                try {
                    // getJSONObject throws for an entry that is not an object. The trace is
                    // printed and that entry is skipped.
                    jsonOption = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonOption != null) {
                    options.add(new ProductBuildOption(jsonOption));
                }
            }//end for
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public ArrayList<ProductBuildOption> getOptions() {
        return options;
    }

}//end class
