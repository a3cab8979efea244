/*
 * Connects the dialog's install button to the promoted app's store page. It reads the index from
 * AdConfig.promotionIndex and the context from its owner.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Install button of the promotion dialog. It dismisses the dialog and opens the store page of the
 * promoted app, the link at AdConfig.promotionIndex.
 */
public class PromoInstallListener implements View.OnClickListener {

    public final PromotionLoadListener owner;
    public final AlertDialog dialog;
    public final ArrayList<String> links;

    public PromoInstallListener(PromotionLoadListener owner, AlertDialog dialog, ArrayList<String> links) {
        this.owner = owner;
        this.dialog = dialog;
        this.links = links;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before leaving the app, so the dialog is gone on return; the index must lie
        // within links.
        dialog.dismiss();
        // AppLink holds a package name, which openPlayStore puts after id=.
        AdManager.openPlayStore(owner.context, links.get(AdConfig.promotionIndex));
    }
}
