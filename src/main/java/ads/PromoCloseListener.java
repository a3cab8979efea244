/*
 * Close tap for the promotion dialog: it dismisses the dialog, then calls AdConfig.onPromotionDone
 * with the owning listener's context, the same exit the other promotion paths use.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class PromoCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final PromotionLoadListener owner;

    public PromoCloseListener(PromotionLoadListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AdConfig.onPromotionDone(owner.context);
    }
}
