/*
 * Holds one error read from a JSON object: the message, the property it concerns and the value
 * that was tried. The fields are set once in the constructor and only read after that.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class Error {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private String errorMessage,
            propertyName,
            attemptedValue;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public Error(JSONObject jsonObject) {
        // init
        this.errorMessage = jsonObject.optString("ErrorMessage");
        // optString gives an empty string for a missing key, so these getters return empty text
        // rather than null when the server omits a field.
        this.propertyName = jsonObject.optString("PropertyName");
        this.attemptedValue = jsonObject.optString("AttemptedValue");
    }


    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public String getAttemptedValue() {
        return attemptedValue;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPropertyName() {
        return propertyName;
    }

}//end class
