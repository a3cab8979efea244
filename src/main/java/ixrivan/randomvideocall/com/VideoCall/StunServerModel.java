/*
 * A changeable holder for three strings: url, unm and psw. VideoCallUserModel keeps a list of
 * these, and each field stays null until its setter runs.
 */
package ixrivan.randomvideocall.com.VideoCall;

public class StunServerModel {

    private String psw;

    private String unm;

    private String url;

    public String getPsw() {
        return this.psw;
    }

    public String getUnm() {
        return this.unm;
    }

    public String getUrl() {
        return this.url;
    }

    public void setPsw(String str) {
        this.psw = str;
    }

    public void setUnm(String str) {
        this.unm = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
