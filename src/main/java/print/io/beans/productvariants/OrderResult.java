/*
 * Reads the outcome of an order submission: the returned id, whether an error occurred and, if so,
 * the list of Error entries. Errors are parsed only when HadError is true. A missing HadError
 * reads as false.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link Order}
 */
public class OrderResult {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private ArrayList<Error> errors;

    private boolean hadError;

    private String id;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public OrderResult(JSONObject jsonObject) {
        // init
        this.id = jsonObject.optString("Id");
        this.hadError = jsonObject.optBoolean("HadError");

        // errors stays null when HadError is false or the Errors array is missing, so callers must
        // check for null before iterating. An error flag with an empty array gives an empty list.
        if(hadError) {
            // contains errors
            JSONArray jsonArray = jsonObject.optJSONArray("Errors");
            if(jsonArray != null) {
                // init: error list
                errors = new ArrayList<>();

                JSONObject jsonError;
                int size = jsonArray.length();
                for(int i=0;i<size;i++) {
                    jsonError = jsonArray.optJSONObject(i);
                    // Error entries that are not JSON objects are skipped.
                    if(jsonError != null) {
                        // add
                        errors.add(new Error(jsonError));
                    }
                }//end for
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public ArrayList<Error> getErrors() {
        return errors;
    }

    public String getId() {
        return id;
    }

    public boolean isHadError() {
        return hadError;
    }

}//end class
