/*
 * Collects Image entries for uploaded files. The list is built either from a single result URL or
 * from the "Files" array of a JSON response. It starts empty and only the constructors fill it.
 * getFiles returns the live list, so changes made by a caller are seen by every holder of this
 * object.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * bean for holding the result of file uploads
 */
public class FileResult {

    ///////////////////////////////////////////////////////////////////////////
    // variable
    ///////////////////////////////////////////////////////////////////////////
    private ArrayList<Image> files = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public FileResult(String resultUrl) {
        // init
        files.add(new Image(resultUrl, 0,"","",""));
    }

    public FileResult(JSONObject jsonObject) {
        // init
        JSONArray filesJsonArray = jsonObject.optJSONArray("Files");
        // A missing or non-array "Files" key leaves the list empty instead of failing.
        if(filesJsonArray != null) {
            JSONObject fileJsonObject;
            int size = filesJsonArray.length();
            for(int i=0;i<size;i++) {
                // init
                fileJsonObject = filesJsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if(fileJsonObject != null) {
                    // add file
                    files.add(new Image(fileJsonObject));
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public ArrayList<Image> getFiles() {
        return files;
    }

}//end class
