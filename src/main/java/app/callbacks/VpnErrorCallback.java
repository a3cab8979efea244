/*
 * Result handler for the splash screen's VPN call. Method a prints the stack trace and turns known
 * error types into toasts, with no region retry. Method b ignores its argument and passes a new
 * SplashVpnCallback for the activity to og.a().a().b.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.SplashActivity;

import unified.vpn.sdk.HydraVpnTransportException;
import unified.vpn.sdk.NetworkRelatedException;
import unified.vpn.sdk.PartnerApiException;
import unified.vpn.sdk.VpnPermissionDeniedException;
import unified.vpn.sdk.VpnPermissionRevokedException;
import unified.vpn.sdk.VpnTransportException;
import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.og;
import unified.vpn.sdk.wh;

import vpn.SplashVpnCallback;

public class VpnErrorCallback implements b0_2 {
    public final SplashActivity activity;

    public VpnErrorCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(wh error) {
        // The stack trace is printed for every error, including types that match no branch below
        // and so get no toast.
        error.printStackTrace();
        if (error instanceof NetworkRelatedException) {
            activity.showToast("Check internet connection");
        } else if (error instanceof VpnPermissionRevokedException) {
            activity.showToast("User revoked vpn permissions");
        } else if (error instanceof VpnPermissionDeniedException) {
            activity.showToast("User canceled to grant vpn permissions");
        } else if (error instanceof HydraVpnTransportException) {
            VpnTransportException e = (HydraVpnTransportException) error;
            // Codes 181 and 191 get their own toasts, and every other transport code gets the
            // generic transport message.
            if (e.getCode() == 181) {
                activity.showToast("Connection with vpn server was lost");
            } else if (e.getCode() == 191) {
                activity.showToast("Client traffic exceeded");
            } else {
                activity.showToast("Error in VPN transport");
            }
        } else if (error instanceof PartnerApiException) {
            String content = ((PartnerApiException) error).getContent();
            // Content is matched exactly; anything other than the two named strings gets the
            // generic message.
            if (content.equals("TRAFFIC_EXCEED")) {
                activity.showToast("Server unavailable");
            } else if (!content.equals("NOT_AUTHORIZED")) {
                activity.showToast("Other error. Check PartnerApiException constants");
            } else {
                activity.showToast("User unauthorized");
            }
        }
    }

    @Override
    public void b(Object obj) {
        og.a().a().b(new SplashVpnCallback(activity));
    }
}
