/*
 * Builds its layout in code: a vertical column of title, progress bar and percentage text. Style 1
 * swaps the spinner for a horizontal bar at the same position. setProgress updates the bar and the
 * text together, and the title is kept in a field with null stored as an empty string.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A transfer in progress: its title, and with style 1 a bar and the percentage (else a spinner).
 */
public class ProgressDialog extends Dialog {
    private final TextView titleView;
    private final TextView percentView;
    private ProgressBar bar;
    private final LinearLayout content;
    private String title = "";
    private int progress;

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 24 dp converted to pixels: on a density of 2.0 the padding is 48 px on each side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        percentView = new TextView(context);
        bar = new ProgressBar(context);
        content.addView(titleView);
        content.addView(bar);
        content.addView(percentView);
        setContentView(content);
    }

    /** 1: a horizontal bar with the percentage; anything else: a spinner. */
    public ProgressDialog setProgressStyle(int style) {
        if (style == 1) {
            content.removeView(bar);
            bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            // Index 1 puts the new bar back between title and percentage; with setMax(100)
            // progress reads directly as a percentage, so 40 fills 40% of the bar.
            content.addView(bar, 1);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        bar.setProgress(progress);
        percentView.setText(progress + "%");
    }
}
