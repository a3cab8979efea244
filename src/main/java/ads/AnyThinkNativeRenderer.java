/*
 * Renders an AnyThink native ad into one layout that is inflated once and reused across calls.
 * createView hands out that cached layout, detached from any earlier parent, and renderAdView
 * fills it. renderAdView first empties every text and image slot, then branches: an express ad
 * shows only its media view, while other ads get an icon, an ad-choice logo, a media view or main
 * image, a title, a description, a call to action and a source label. clickViews is rebuilt on
 * each render and lists the views filled for clicks.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ixrivan.randomvideocall.com.R;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AnyThinkNativeRenderer implements ATNativeAdRenderer {

    /**
     * Context used to create the ATNativeImageView instances in renderAdView, not the one passed
     * to createView.
     */
    public Context context;
    public AnyThinkNativeRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        // The layout is inflated only on the first call, so every later call returns the same View
        // and one renderer serves one ad slot at a time.
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(R.layout.ads_native_ad_item, null);
        }

        // A View can have only one parent, and adding a view that still has one throws
        // IllegalStateException, so it is detached before being returned.
        if (cachedView.getParent() != null) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }

        return cachedView;
    }

    /**
     * Stays null until the first createView call.
     */
    public View cachedView;
    @Override
    public void renderAdView(View view, com.anythink.nativead.unitgroup.a_2 adObject) {
        CustomNativeAd nativeAd = (CustomNativeAd) adObject;
        // Cleared first so views from the previous render do not stay registered as clickable.
        clickViews.clear();
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView  = view.findViewById(R.id.native_ad_desc);
        TextView ctaView  = view.findViewById(R.id.native_ad_install_btn);
        TextView adfrom = view.findViewById(R.id.native_ad_from);

        FrameLayout contentLayout = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout imageLayout = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoImageView = view.findViewById(R.id.native_ad_logo);

        nativeAd.setExtraInfo(new CustomNativeAd.ExtraInfo.Builder().setCloseView(null).build());

        // The reused layout still holds the previous ad's text, child views and logo, so every
        // slot is reset before the new ad is bound.
        titleView.setText("");
        descView.setText("");
        ctaView.setText("");
        adfrom.setText("");
        titleView.setText("");
        contentLayout.removeAllViews();
        imageLayout.removeAllViews();
        logoImageView.setImageDrawable(null);

        // Requested before the branch and sized by the content area's current width, which is 0 if
        // the area has not been laid out yet.
        View adMediaView = nativeAd.getAdMediaView(contentLayout, contentLayout.getWidth());
        // An express ad draws its own content, so the renderer's own fields are hidden and only
        // the media view is shown, at wrap_content height.
        if (nativeAd.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            logoImageView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            if (adMediaView != null) {
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                contentLayout.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Visibility is restored because an earlier express render may have set these reused
            // views to GONE.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            logoImageView.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);

            // An icon view from the network is preferred; otherwise an image is loaded from the
            // icon URL. Only that fallback image is added to clickViews.
            View iconView = nativeAd.getAdIconView();
            ATNativeImageView imageView = new ATNativeImageView(context);
            if (iconView == null) {
                imageLayout.addView(imageView);
                imageView.setImage(nativeAd.getIconImageUrl());
                clickViews.add(imageView);
            } else {
                imageLayout.addView(iconView);
            }

            // With an empty ad-choice URL the logo keeps the null drawable set above.
            if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
                logoImageView.setImage(nativeAd.getAdChoiceIconUrl());
            }

            if (adMediaView != null) {
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                // Unlike the express case, the media view fills the content area in both
                // directions.
                contentLayout.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Without a media view, the main image URL is loaded into a new image view that
                // fills the area and is clickable.
                ATNativeImageView mainView = new ATNativeImageView(context);
                mainView.setImage(nativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainView.setLayoutParams(layoutParams);
                contentLayout.addView(mainView, layoutParams);
                clickViews.add(mainView);
            }
            titleView.setText(nativeAd.getTitle());
            descView.setText(nativeAd.getDescriptionText());
            ctaView.setText(nativeAd.getCallToActionText());


            // The source label is shown only for a non-empty value and is set to GONE otherwise.
            if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
                adfrom.setText(nativeAd.getAdFrom() == null ? "" : nativeAd.getAdFrom());
                adfrom.setVisibility(View.VISIBLE);
            } else {

                adfrom.setVisibility(View.GONE);
            }

            // Title, description and call to action are always clickable for non-express ads,
            // while the express branch leaves clickViews empty.
            clickViews.add(titleView);
            clickViews.add(descView);
            clickViews.add(ctaView);
        }
    }


    /**
     * Public, and after each renderAdView it holds only the views added during that call.
     */
    public List<View> clickViews = new ArrayList<>();
}
