/*
 * Inflates a fixed layout and keeps direct references to its asset views. setNativeAd registers
 * those views with the NativeAdView, fills them from the ad, and hides those whose asset is
 * absent. Binding the ad comes last, after the views are registered. setStyles only recolours the
 * container and button and can be called before or after an ad is set.
 */
package ixrivan.randomvideocall.com.AdsClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.TemplateStyle;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ixrivan.randomvideocall.com.R;

/**
 * Small AdMob native ad template (layout native_template_view): icon, headline, body and a
 * call-to-action button inside a NativeAdView. Missing assets are hidden.
 */
public class Native_TemplateView extends FrameLayout {
    public final NativeAdView nativeAdView;
    public final TextView primaryView;
    public final TextView bodyView;
    public final ImageView iconView;
    public final Button callToActionView;

    /**
     * The layout must contain every id looked up here; a missing one leaves its final field null,
     * and the later set calls would throw.
     */
    public Native_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.native_template_view, this, true);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        iconView = findViewById(R.id.icon);
        callToActionView = findViewById(R.id.cta);
    }

    public void setStyles(TemplateStyle styles) {
        // Colours are ARGB ints and replace any background the layout set.
        nativeAdView.setBackgroundColor(styles.backgroundColor);
        callToActionView.setBackgroundColor(styles.callToActionColor);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Registering the asset views tells the NativeAdView which child shows which asset, so the
        // SDK can attribute clicks and impressions. This must happen before setNativeAd.
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setCallToActionView(callToActionView);

        // The headline is always shown; only body, call to action and icon can be hidden.
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        // Visibility is set both ways, so reusing the view for a second ad shows a body that an
        // earlier ad had hidden.
        bodyView.setVisibility(nativeAd.getBody() == null ? View.GONE : View.VISIBLE);
        callToActionView.setText(nativeAd.getCallToAction());
        callToActionView.setVisibility(nativeAd.getCallToAction() == null ? View.GONE : View.VISIBLE);
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            // The icon's drawable comes from the ad; when getIcon is null the view is hidden and
            // its old image is left in place.
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Called last so the SDK binds the ad to views that are already registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }
}
