/*
 * Pairs a country name with an integer view type; both fields are public, so callers can bypass
 * the getters and setters.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

public class CountryModel {
    public String countryname;
    public int viewtype;

    public String getCountryname() {
        return countryname;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
