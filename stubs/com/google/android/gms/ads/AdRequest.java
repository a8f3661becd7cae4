// Stand-in for the Google Mobile Ads AdRequest: a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;
	public static final int GENDER_UNKNOWN = 0;

	private AdRequest() {
	}

	/**
	 * Always unknown in this stub; the SDK returns the gender set on its Builder.
	 */
	public int getGender() {
		return GENDER_UNKNOWN;
	}

	public static class Builder {
		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
