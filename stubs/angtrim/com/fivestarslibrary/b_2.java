// Stand-in for the five-stars rating dialog (angtrim.com.fivestarslibrary), which no registry here
// serves, under the names its caller (RatingController) uses. A dialog with a message, a five-star
// bar and three buttons: rate (a rating above the upper bound opens the app's store page, a lower
// one writes to the support address), never (the dialog is not shown again) and not now.
package angtrim.com.fivestarslibrary;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class b_2 {

    /** Told the number of stars chosen when the user rates. */
    public interface ReviewListener {
        void onReview(int stars);
    }

    private static final String PREFS = "fivestars";
    private static final String KEY_DISABLED = "disabled";
    private static final String KEY_LAUNCHES = "numOfAccess";

    private final Context context;
    private final String supportEmail;
    private final SharedPreferences preferences;
    private String rateText;
    private String title;
    private String notNowText;
    private String neverText;
    private String rateButtonText;
    private ReviewListener reviewListener;
    private int upperBound = 4;

    public b_2(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The message above the stars. */
    public b_2 p(String text) {
        rateText = text;
        return this;
    }

    /** The dialog title. */
    public b_2 t(String text) {
        title = text;
        return this;
    }

    /** The "not now" button label. */
    public b_2 k(String text) {
        notNowText = text;
        return this;
    }

    /** The "never" button label. */
    public b_2 m(String text) {
        neverText = text;
        return this;
    }

    /** The "rate" button label. */
    public b_2 o(String text) {
        rateButtonText = text;
        return this;
    }

    public b_2 n(ReviewListener listener) {
        reviewListener = listener;
        return this;
    }

    /** Ratings above this many stars go to the store page, the others to the support address. */
    public b_2 u(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    /** Counts this call and shows the dialog once it has been called more than the given times, unless "never" was chosen. */
    public void w(int numberOfAccess) {
        if (preferences.getBoolean(KEY_DISABLED, false)) {
            return;
        }
        int launches = preferences.getInt(KEY_LAUNCHES, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (launches > numberOfAccess) {
            show();
        }
    }

    private void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        TextView message = new TextView(context);
        message.setText(rateText);
        layout.addView(message);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(ratingBar, barParams);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(rateButtonText, (d, w) -> rate((int) ratingBar.getRating()))
                .setNegativeButton(neverText, (d, w) -> disable())
                .setNeutralButton(notNowText, (d, w) -> preferences.edit().putInt(KEY_LAUNCHES, 0).apply())
                .show();
    }

    private void rate(int stars) {
        disable();
        if (stars > upperBound) {
            openStore();
        } else {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", supportEmail, null));
            try {
                context.startActivity(Intent.createChooser(email, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // no mail app
            }
        }
        if (reviewListener != null) {
            reviewListener.onReview(stars);
        }
    }

    private void openStore() {
        String pkg = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void disable() {
        preferences.edit().putBoolean(KEY_DISABLED, true).apply();
    }
}
