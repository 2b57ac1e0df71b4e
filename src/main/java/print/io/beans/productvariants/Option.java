/*
 * Represents one selectable option value read from JSON, and keeps the source object so toString
 * can return it. Options sort by SortValue, where zero means unsorted, with name as the
 * tie-breaker. Two options are equal when their ids, name, value, image fields and sort value all
 * match.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class Option implements Comparable<Option> {

    /**
     * Kept so that toString returns the JSON text this option was built from.
     */
    private JSONObject json;

    private String cmValue;
    private String imageType;
    private String imageUrl;
    private String name;
    private long optionId;
    private int sortValue;
    private String value;
    private long valueId;

    public Option(JSONObject jsonObject) {
        // init
        this.json = jsonObject;

        // A missing numeric key becomes 0 and a missing text key becomes an empty string. A
        // missing SortValue therefore counts as unsorted in compareTo.
        this.optionId = jsonObject.optLong("OptionId");
        this.valueId = jsonObject.optLong("ValueId");
        this.name = jsonObject.optString("Name");
        this.value = jsonObject.optString("Value");
        this.imageUrl = jsonObject.optString("ImageUrl");
        this.imageType = jsonObject.optString("ImageType");
        try {
            cmValue = jsonObject.optString("CmValue");
        } catch (Exception e) {
            cmValue = "";
        }

        this.sortValue = jsonObject.optInt("SortValue");
    }

    /**
     * Example: sort values 2 and 0 give -1, so the unsorted option comes after. Values 3 and 5
     * compare numerically. Values 4 and 4, or 0 and 0, fall back to comparing names.
     */
    @Override
    public int compareTo(Option other) {
        // options without a sort value go last, ties are ordered by name
        if(getSortValue() == 0 && other.getSortValue() != 0) {
            return 1;
        } else if(getSortValue() != 0 && other.getSortValue() == 0) {
            return -1;
        } else if(getSortValue() == 0 && other.getSortValue() == 0) {
            return getName().compareTo(other.getName());
        } else {
            int rvalue = Integer.valueOf(getSortValue()).compareTo(other.getSortValue());
            if(rvalue == 0) {
                return getName().compareTo(other.getName());
            } else {
                return rvalue;
            }
        }
    }

    public String getCmValue() {
        return cmValue;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public long getOptionId() {
        return optionId;
    }

    public int getSortValue() {
        return sortValue;
    }

    public String getValue() {
        return value;
    }

    public long getValueId() {
        return valueId;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * CmValue is not part of the comparison, so two options that differ only there count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Option) {
            Option other = (Option)obj;
            return (getOptionId() == other.getOptionId() && getImageType().equals(other.getImageType())
                    && getImageUrl().equals(other.getImageUrl()) && getName().equals(other.getName())
                    && getSortValue() == other.getSortValue() && getValueId() == other.getValueId()
                    && getValue().equals(other.getValue()));
        } else {
            return false;
        }
    }
}
