/*
 * Result handler used from the start screen. Method a takes a wh error and, while featured
 * countries remain by index, tries the next region. Only after that does it turn the error type
 * into a toast. Method b casts its argument to Boolean; true builds a connection config for the
 * selected country and hands it, with a VpnStateCallback, to the client from og.a().b(), and false
 * shows a login toast.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.StartActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unified.vpn.sdk.HydraVpnTransportException;
import unified.vpn.sdk.NetworkRelatedException;
import unified.vpn.sdk.PartnerApiException;
import unified.vpn.sdk.VpnPermissionDeniedException;
import unified.vpn.sdk.VpnPermissionRevokedException;
import unified.vpn.sdk.VpnTransportException;
import unified.vpn.sdk.a1_2;
import unified.vpn.sdk.ag;
import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.oe;
import unified.vpn.sdk.og;
import unified.vpn.sdk.oh;
import unified.vpn.sdk.wh;

public class VpnConnectCallback implements b0_2 {
    public final StartActivity activity;

    public VpnConnectCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(wh error) {
        // Example: with three featured countries and selectionCount 1, the country at index 1 is
        // tried next. This method does not change selectionCount itself.
        if (activity.selectionCount < StartActivity.featuredCountries.size()) {
            activity.connectToRegion(StartActivity.featuredCountries.get(activity.selectionCount).getCountryname());
        } else {
            // The checks run in order and the first match wins; an error matching none of the
            // listed types shows no toast.
            if (error instanceof NetworkRelatedException) {
                activity.showToast("Check internet connection");
            } else if (!(error instanceof wh)) {
                activity.showToast("Error in VPN Service");
            } else if (error instanceof VpnPermissionRevokedException) {
                activity.showToast("User revoked vpn permissions");
            } else if (error instanceof VpnPermissionDeniedException) {
                activity.showToast("User canceled to grant vpn permissions");
            } else if (error instanceof HydraVpnTransportException) {
                VpnTransportException e = (HydraVpnTransportException) error;
                // Codes 181 and 191 have their own messages; any other transport code gets the
                // generic transport message.
                if (e.getCode() == 181) {
                    activity.showToast("Connection with vpn server was lost");
                } else if (e.getCode() == 191) {
                    activity.showToast("Client traffic exceeded");
                } else {
                    activity.showToast("Error in VPN transport");
                }
            } else if (error instanceof PartnerApiException) {
                // Only "TRAFFIC_EXCEED" and "NOT_AUTHORIZED" get their own messages; any other
                // content gets the generic message.
                String content = ((PartnerApiException) error).getContent();
                if (content.equals("TRAFFIC_EXCEED")) {
                    activity.showToast("Server unavailable");
                } else if (!content.equals("NOT_AUTHORIZED")) {
                    activity.showToast("Other error. Check PartnerApiException constants");
                } else {
                    activity.showToast("User unauthorized");
                }
            }
        }
    }

    @Override
    public void b(Object obj) {
        boolean isLoginSuccess = (Boolean) obj;
        // Only a Boolean true goes on to build and apply the config; false leads to the login
        // toast.
        if (isLoginSuccess) {
            List<String> transportProtocols = new ArrayList<>();
            transportProtocols.add("hydra");
            transportProtocols.add("openvpn_tcp");
            transportProtocols.add("openvpn_udp");

            LinkedList<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*domain1.com");
            bypassDomains.add("*domain2.com");

            oh vpnClient = og.a().b();

            oe.b_2 configBuilder = new oe.b_2();
            configBuilder.d = "m_ui";
            // The builder's list is cleared before the three protocol names are added, so it holds
            // exactly these three, in this order.
            configBuilder.o.clear();
            configBuilder.o.addAll(transportProtocols);
            configBuilder.i = "hydra";
            // The country code is read from the activity at the moment this result arrives, not
            // when the call was made.
            configBuilder.e = activity.selectedCountryCode;
            Map<String, Object> emptyMap = Collections.emptyMap();
            // The wildcard domain patterns are passed as a "bypass" entry with an empty map of
            // options.
            configBuilder.b.add(new ag.c_2("bypass", emptyMap, bypassDomains));
            oe config = configBuilder.a();

            // VpnStateCallback keeps this callback so it can reach the start activity when its own
            // b method runs.
            VpnStateCallback vpnStateCallback = new VpnStateCallback(this);

            ((a1_2) vpnClient).a(config, vpnStateCallback);
        } else {
            activity.showToast("Login please");
        }
    }
}
