/*
 * Inflates a Facebook Audience Network layout into a container for a native banner ad or a full
 * native ad. Each method fills the text fields, places the ad-options view and registers the views
 * that take clicks. Each call replaces everything in the container. An exception at any step ends
 * the method without rethrowing, leaving the container as far as it was built.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixrivan.randomvideocall.com.R;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdRenderer {
    /**
     * Used both to inflate the layouts and to build the AdOptionsView.
     */
    public Context context;

    public FacebookAdRenderer(Context context) {
        this.context = context;
    }

    public void renderBannerAd(NativeBannerAd ad, ViewGroup adcontainer) {
        // Renders NativeBannerAd into container
        try {
            // The container is made visible first, so it stays visible even if a later step
            // throws.
            adcontainer.setVisibility(View.VISIBLE);
            // Inflated without a parent, then added after removeAllViews, so the container holds
            // only this ad's layout.
            View adView = LayoutInflater.from(context).inflate(R.layout.ads_smallfb_native, null);
            adcontainer.removeAllViews();
            adcontainer.addView(adView);

            NativeAdLayout adLayout = (NativeAdLayout) adView.findViewById(R.id.native_banner_ad_container);
            RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
            // AdOptionsView is built from the ad and its NativeAdLayout and inserted as the first
            // child of the emptied choices container.
            AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            MediaView adIconView = (MediaView) adView.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            // INVISIBLE keeps the button's space in the layout, whereas GONE would remove it.
            nativeAdCallToAction.setVisibility((ad.hasCallToAction()) ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(ad.getAdvertiserName());
            adSocialContext.setText(ad.getAdSocialContext());
            sponsoredLabel.setText(ad.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole inflated layout is registered, with the icon MediaView, and only the title
            // and call-to-action button respond to clicks.
            ad.registerViewForInteraction(adView, adIconView, clickableViews);
        } catch (Exception e) {
        }
    }

    public void renderNativeAd(NativeAd ad, ViewGroup adcontainer) {
        // Renders NativeAd into container
        try {
            adcontainer.setVisibility(View.VISIBLE);
            // Clears any earlier registration of this ad before it is bound to a freshly inflated
            // layout; the banner method does not do this.
            ad.unregisterView();
            View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_fb, null);
            adcontainer.removeAllViews();
            adcontainer.addView(adView);

            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            // The ad-options view is tied to the NativeAdLayout found by id nativview inside the
            // new layout.
            AdOptionsView adOptionsView = new AdOptionsView(context, ad, (NativeAdLayout) adView.findViewById(R.id.nativview));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView adCoverImage = (MediaView) adView.findViewById(R.id.native_ad_icon);

            TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            MediaView adIconView = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);

            adTitle.setText(ad.getAdvertiserName());
            adBody.setText(ad.getAdBodyText());
            adSocialContext.setText(ad.getAdSocialContext());
            // INVISIBLE keeps the call-to-action's space when the ad has none.
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());

            // Title, body, call to action, cover image and social context all take clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(adBody);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(adCoverImage);
            clickableViews.add(adSocialContext);

            // adIconView, found by native_ad_media, goes in the media-view slot, and adCoverImage,
            // found by native_ad_icon, goes in the icon slot.
            ad.registerViewForInteraction(adView, adIconView, adCoverImage, clickableViews);
        } catch (Exception e) {
        }
    }
}
