// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): a native ad's assets.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.unitgroup.a_2;

/** A native ad's assets; a test ad has a title and a description, no images or media views. */
public class CustomNativeAd extends a_2 {
    private final String title;
    private final String descriptionText;
    private ExtraInfo extraInfo;

    public CustomNativeAd(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    /**
     * This and the asset getters below always give null or false, while an AnyThink SDK ad returns
     * the network's texts, image URLs and views.
     */
    public String getCallToActionText() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    /** Extra views the app hands to the ad (a close view). */
    public static class ExtraInfo {
        private final View closeView;

        private ExtraInfo(View closeView) {
            this.closeView = closeView;
        }

        public static class Builder {
            private View closeView;

            public Builder setCloseView(View closeView) {
                this.closeView = closeView;
                return this;
            }

            public ExtraInfo build() {
                return new ExtraInfo(closeView);
            }
        }
    }
}
