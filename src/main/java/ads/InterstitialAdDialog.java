/*
 * Full-screen dialog that shows a house ad drawn from the lists in AdConfig. onCreate picks a
 * random entry, loads its image with Glide using a placeholder chosen by a static rotating
 * counter, and wires two taps. The close button dismisses through the ContinueAction callback and
 * resumes with true. Tapping the image resumes with true and opens the entry's link in a custom
 * tab or the store, depending on its type. A failure during setup resumes the flow with false.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ixrivan.randomvideocall.com.R;

import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.Random;

public class InterstitialAdDialog extends Dialog {
    public Context context;
    /**
     * The close button casts this to ContinueAction, so the value set must be one; while null, the
     * close button does nothing.
     */
    public DialogAction callback ;
    /**
     * Marker interface with no methods.
     */
    public interface DialogAction { }

    public InterstitialAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_qureka_inter);
        try {
            // The index is uniform in [0, size) when there are several types; with one type or
            // none it is 0.
            if (AdConfig.adTypes.size() > 1) {
                AdConfig.adIndex = (new Random()).nextInt(AdConfig.adTypes.size());
            } else {
                AdConfig.adIndex = 0;
            }
            ImageView imageIcon = findViewById(R.id.ll_ads);
            // The show counter rotates the fallback artwork
            if(AdConfig.customAdShowCount% 3==0)
            {
                // Rotation by customAdShowCount: counts 0, 3 and 6 take this branch, 2 and 4 the
                // even branch, 1 and 5 the odd branch. A null or empty URL loads a local drawable
                // directly instead.
                if (AdConfig.adImages.get(AdConfig.adIndex) != null && !AdConfig.adImages.get(AdConfig.adIndex).equals("")) {
                    Glide.with(context).load(AdConfig.adImages.get(AdConfig.adIndex)).placeholder(R.drawable.qureka11).into(imageIcon);
                } else {
                    Glide.with(imageIcon).load(R.drawable.qureka11).into(imageIcon);
                }
                // Static counter shared by all dialogs, raised once in whichever branch runs, so
                // each dialog creation moves the rotation on by one.
                AdConfig.customAdShowCount++;
            }
            else
            {
                if(AdConfig.customAdShowCount% 2 == 0)
                {
                    if (AdConfig.adImages.get(AdConfig.adIndex) != null && !AdConfig.adImages.get(AdConfig.adIndex).equals("")) {
                        Glide.with(context).load(AdConfig.adImages.get(AdConfig.adIndex)).placeholder(R.drawable.qureka22).into(imageIcon);
                    } else {
                        Glide.with(imageIcon).load(R.drawable.qureka55).into(imageIcon);
                    }
                    AdConfig.customAdShowCount++;
                }
                else
                {
                    if (AdConfig.adImages.get(AdConfig.adIndex) != null && !AdConfig.adImages.get(AdConfig.adIndex).equals("")) {
                        Glide.with(context).load(AdConfig.adImages.get(AdConfig.adIndex)).placeholder(R.drawable.qureka55).into(imageIcon);
                    } else {
                        Glide.with(imageIcon).load(R.drawable.qureka22).into(imageIcon);
                    }
                    AdConfig.customAdShowCount++;
                }
            }


            ImageView adsClose = findViewById(R.id.ll_continue_app);
            adsClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a ContinueAction set, the dialog is dismissed before the manager
                    // resumes the flow.
                    if (InterstitialAdDialog.this.callback != null) {
                        ContinueAction action = (ContinueAction) callback;
                        action.dialog.dismiss();
                        action.manager.invokeCallback(true);
                    }
                }
            });

            findViewById(R.id.ll_ads).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager manager = AdManager.getInstance(context);
                    try {
                        // The flow resumes with true before the link opens, and the catch below
                        // calls it with true again if opening throws.
                        manager.invokeCallback(true);
                        // Locale.ROOT keeps the uppercase comparison independent of the device
                        // language.
                        if (AdConfig.adTypes.get(AdConfig.adIndex).toUpperCase(Locale.ROOT).equals("QUREKA")) {
                            // Builds a custom-tab intent by hand from the support-library extra
                            // keys. The SESSION extra marks the intent as a custom-tab request
                            // even when its value is null.
                            Intent mainActivity = new Intent("android.intent.action.VIEW");
                            Bundle bundle = new Bundle();
                            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                            mainActivity.putExtras(bundle);
                            // Context.getColor exists from API 23, so older devices read the color
                            // through Resources.
                            mainActivity.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(R.color.purple_500) : context.getResources().getColor(R.color.purple_500));
                            mainActivity.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            // The intent is pinned to one browser package, so startActivity throws
                            // if that package is absent, and the catch handles it.
                            mainActivity.setPackage("com.android.chrome");
                            mainActivity.setData(Uri.parse(AdConfig.adLinks.get(AdConfig.adIndex)));
                            context.startActivity(mainActivity, null);
                        } else {
                            // Other ad types open the link through the store helper.
                            AdManager.openPlayStore(context, AdConfig.adLinks.get(AdConfig.adIndex));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        manager.invokeCallback(true);
                    }
                }
            });

        } catch (Exception e) {
            // An exception while setting up the image or listeners resumes the flow with false.
            AdManager adMan = AdManager.getInstance(context);
            adMan.invokeCallback(false);
        }
    }
}
