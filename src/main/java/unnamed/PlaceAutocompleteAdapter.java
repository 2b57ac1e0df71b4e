/*
 * Feeds an autocomplete text field with place suggestions. Typing runs the Filter: its background
 * step asks RestClient for places matching the text, passing the country code set through
 * setCountryCode, and its UI-thread step swaps in the new prediction list. The adapter counts and
 * returns items from that list, using each place's description as the item text, rather than from
 * ArrayAdapter's own storage.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import print.io.beans.AutocompletePlace;
import print.io.network.RestClient;

public class PlaceAutocompleteAdapter extends ArrayAdapter<String>
  implements Filterable
{
  private String countryCode;
  private ArrayList<AutocompletePlace> predictions;

  public PlaceAutocompleteAdapter(Context context, int textViewResourceId)
  {
    super(context, textViewResourceId);
    this.predictions = new ArrayList<AutocompletePlace>();
  }

  public String getDescription(int position)
  {
    return this.predictions.get(position).description;
  }

  public ArrayList<AutocompletePlace> getPredictions()
  {
    // Returns the live list, not a copy, and each non-null filter result replaces it as a whole.
    return this.predictions;
  }

  public void setCountryCode(String countryCode)
  {
    this.countryCode = countryCode;
  }

  /**
   * Logs the country code on every call.
   */
  public int getCount()
  {
    Logger.log("Country constraint:" + this.countryCode);
    return this.predictions.size();
  }

  public Filter getFilter()
  {
    return new Filter()
    {
      // Filter runs this off the UI thread, so the network request happens here and its result is
      // handed to publishResults, which sets predictions on the UI thread. A null constraint leaves
      // predictions unchanged and reports zero results.
      protected Filter.FilterResults performFiltering(CharSequence constraint)
      {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (constraint != null)
        {
          ArrayList<AutocompletePlace> found = RestClient.getGooglePlacesAutocomplete(constraint.toString(), PlaceAutocompleteAdapter.this.countryCode);
          filterResults.values = found;
          filterResults.count = found.size();
        }
        return filterResults;
      }

      protected void publishResults(CharSequence constraint, Filter.FilterResults results)
      {
        // A null values field keeps the old list; a zero count invalidates the data set even when
        // a list was set.
        if ((results != null) && (results.values != null)) {
          PlaceAutocompleteAdapter.this.predictions = (ArrayList<AutocompletePlace>) results.values;
        }
        if ((results != null) && (results.count > 0)) {
          PlaceAutocompleteAdapter.this.notifyDataSetChanged();
        } else {
          PlaceAutocompleteAdapter.this.notifyDataSetInvalidated();
        }
      }
    };
  }

  public String getItem(int position)
  {
    return getDescription(position);
  }
}
