/*
 * Builds all of its content in code from a Builder: a vertical column holding the message, a
 * five-star bar that starts at the builder's star count, and a right-aligned row of two borderless
 * buttons tinted with the theme colour. Clicks go straight to the listeners, and the dialog never
 * closes itself.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Asks for a store rating: a message, a row of stars and the buttons "Later" and "Rate", which
 * hand the dialog to the builder's laterListener and storeListener.
 */
public class RateDialog extends Dialog {

    /** Told which dialog was answered; the listener decides whether to dismiss it. */
    public interface Listener {
        void onClick(RateDialog dialog);
    }

    /** Settings of one dialog, filled by the caller before the dialog is built. */
    public static class Builder {
        public final Context context;
        /**
         * The number of whole stars the bar shows at first.
         */
        public int stars;
        public String message;
        /**
         * A colour resource id, resolved once in the constructor through ContextCompat.getColor.
         */
        public int themeColor;
        public String storeUrl;
        public Listener storeListener;
        public Listener laterListener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final Builder builder;
    public final RatingBar ratingBar;

    public RateDialog(Context context, Builder builder) {
        super(context);
        // Has to run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.builder = builder;
        int color = ContextCompat.getColor(context, builder.themeColor);
        // 16 dp converted to pixels, for example 32 px at density 2.0 or 48 px at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText(builder.message);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // With 5 stars and a step of 1, the user can only pick whole stars.
        ratingBar.setStepSize(1f);
        ratingBar.setRating(builder.stars);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color));
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton(buttons, "Later", color, builder.laterListener);
        // Added after Later, so Rate is the rightmost button.
        addButton(buttons, "Rate", color, builder.storeListener);

        setContentView(root);
    }

    private void addButton(LinearLayout row, String text, int color, Listener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(color);
        // A null background leaves text-only buttons, coloured only by setTextColor.
        button.setBackground(null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners must be set on the builder, because the click calls them without
                // a null check.
                listener.onClick(RateDialog.this);
            }
        });
        row.addView(button);
    }
}
