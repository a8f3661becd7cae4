/*
 * Builds an about screen: it shows the stored SD-card tree URIs in a text view, then fills a
 * feedback row and a privacy row through setupRow and gives each row its own click listener, both
 * built with this activity.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.iconics.view.IconicsTextView;

import base.util.Preferences;

public class AAbout2 extends BaseTitlebarActivity {
    public static final String TAG = "AAbout2";
    private LinearLayout feedbackRow;
    private LinearLayout privacyRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        setTitle(R.string.oa);

        TextView pathText = (TextView) findViewById(R.id.v7);
        // Shows the stored SD-card tree URIs, one a line.
        String sdPaths = android.text.TextUtils.join("\n", Preferences.getExtSdCardUris(this));
        pathText.setText(sdPaths);

        /** Setup rows */
        feedbackRow = (LinearLayout) findViewById(R.id.hk);
        privacyRow = (LinearLayout) findViewById(R.id.ho);
        // The feedback row gets an arrow and a visible badge dot; the privacy row uses the
        // three-argument overload, which passes false for isNew.
        setupRow(feedbackRow, R.string.ol, true, true);
        setupRow(privacyRow, R.string.a3, true);

        privacyRow.setOnClickListener(new AboutPrivacyClickListener(this));

        feedbackRow.setOnClickListener(new AboutFeedbackClickListener(this));
    }

    @Override
    public String getPageName() {
        return "v6_about";
    }

    /**
     * Sets the row label from a string resource and shows or removes the arrow; the badge dot is
     * only ever made visible, never hidden, so with isNew false it keeps whatever visibility the
     * row layout gives it.
     */
    private void setupRow(LinearLayout row, int textId, boolean hasRightArrow, boolean isNew) {
        TextView contentText = (TextView) row.findViewById(R.id.uw);
        IconicsTextView rightArrow = (IconicsTextView) row.findViewById(R.id.i5);
        View badgeDot = row.findViewById(R.id.v_);

        contentText.setText(getString(textId));
        rightArrow.setVisibility(hasRightArrow ? View.VISIBLE : View.GONE);
        if (isNew) {
            badgeDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the four-argument form with isNew false, so the badge dot is left untouched.
     */
    private void setupRow(LinearLayout row, int textId, boolean hasRightArrow) {
        setupRow(row, textId, hasRightArrow, false);
    }
}
