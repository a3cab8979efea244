/*
 * Records the rating in AdConfig.prefs and sends the user to the store URL of the dialog's
 * builder.
 */
package ads;

import android.content.Intent;
import android.net.Uri;

import rating.RateDialog;

/**
 * "Rate" in the rate dialog: closes it, stores RateShow = 1 so the start screen stops asking, and
 * opens the dialog's store page.
 */
public class RateStoreListener implements RateDialog.Listener {

    @Override
    public void onClick(RateDialog dialog) {
        dialog.dismiss();
        // Needs AdConfig.initialize to have run, since prefs is null before it; apply writes
        // asynchronously.
        AdConfig.prefs.edit().putInt("RateShow", 1).apply();
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.builder.storeUrl)));
    }
}
