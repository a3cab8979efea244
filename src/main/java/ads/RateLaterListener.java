/*
 * Leaves the stored RateShow preference untouched; only dismissing the dialog happens here.
 */
package ads;

import rating.RateDialog;

/**
 * "Later" in the rate dialog: only closes it, so RateShow stays and a later start may ask again.
 */
public class RateLaterListener implements RateDialog.Listener {

    @Override
    public void onClick(RateDialog dialog) {
        dialog.dismiss();
    }
}
