/*
 * Holds a version label, a version number and a force-upgrade flag, read once from JSON. The
 * setters are private, so the values are fixed after construction.
 */
package print.io.beans;

import org.json.JSONObject;

public class Version {

	private int numberOfVersion;
	private String version;
	private boolean forceUpgrade;

	/**
	 * Missing keys take org.json's opt defaults, which are 0 for Number and false for
	 * ForceUpgrade.
	 */
	public Version(JSONObject json) {
		setVersion(json.optString("Version"));
		setNumberOfVersion(json.optInt("Number"));
		setForceUpgrade(json.optBoolean("ForceUpgrade"));
	}

	public int getNumberOfVersion() {
		return numberOfVersion;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForceUpgrade() {
		return forceUpgrade;
	}

	private void setForceUpgrade(boolean forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	private void setNumberOfVersion(int numberOfVersion) {
		this.numberOfVersion = numberOfVersion;
	}

	private void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "Version [version=" + version + ", numberOfVersion="
				+ numberOfVersion + ", forceUpgrade=" + forceUpgrade + "]";
	}

}
