/*
 * Holds the manager and dialog that the dialog's close button uses: it dismisses the dialog, then
 * resumes the flow with true.
 */
package ads;

public class ContinueAction implements InterstitialAdDialog.DialogAction {
    public final AdManager manager;
    public final InterstitialAdDialog dialog;

    public ContinueAction(AdManager manager, InterstitialAdDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }
}
