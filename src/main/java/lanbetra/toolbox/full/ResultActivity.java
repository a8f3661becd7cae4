/*
 * Reads the result type and freed size from the intent, fills the title, the size line, three
 * option buttons and the result list, then plays a 1 s scanning fade followed by a 500 ms result
 * fade. The type indexes SOURCES, TITLES and DONE_TEXTS, so it must lie in 0 to 5; a missing extra
 * means 0, clean. Each option button's listener calls back into openOption, which starts that
 * feature's activity and finishes this one. The list holds the items from ResultHelper for the
 * type, with a highlighted sudoku row added at the end.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import base.util.intent.IntentHelper;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import lanbetra.toolbox.full.result.ResultAdapter;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.result.ResultItem;

import java.util.List;

/**
 * Where every feature ends: a short scanning view, then the freed size (or the "done" text of the
 * type), buttons to the other features and the list of ResultAdapter. Types: 0 clean, 1 boost,
 * 2 main, 3 battery, 4 cpu, 5 nc.
 */
public class ResultActivity extends BaseTitlebarActivity {
    /**
     * Parallel arrays: an entry at the same index in each belongs to the same result type.
     */
    private static final String[] SOURCES = {"Clean", "Boost", "Home", "Battery", "CPU", "NC"};
    private static final int[] TITLES = {R.string.start_feature_clean, R.string.start_feature_boost, R.string.app_name,
            R.string.start_feature_battery, R.string.start_feature_cooler, R.string.app_name};
    private static final int[] DONE_TEXTS = {R.string.start_result_done_clean, R.string.start_result_done_boost,
            R.string.start_result_done_boost, R.string.start_result_done_battery, R.string.start_result_done_cpu,
            R.string.start_result_done_boost};

    boolean animationDone;
    boolean animationPending;
    View scanningView;
    View resultView;
    int resultType;
    String source;
    String firstOption;
    String secondOption;
    String thirdOption;
    ResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_result);

        resultType = getIntent().getIntExtra("key_result_type", 0);
        // A missing size reads as -1, so it falls to the "done" text just as a size of 0 does.
        long totalSize = getIntent().getLongExtra("key_result_total_size", -1);
        source = SOURCES[resultType];
        ((TextView) findViewById(R.id.start_result_title)).setText(TITLES[resultType]);

        TextView sizeText = (TextView) findViewById(R.id.start_result_size);
        // Only a positive size shows the freed amount. For example, type 1 with no size shows
        // start_result_done_boost instead.
        if (totalSize > 0) {
            sizeText.setText(getString(R.string.start_result_freed, Formatter.formatFileSize(this, totalSize)));
        } else {
            sizeText.setText(DONE_TEXTS[resultType]);
        }

        // The three other features of clean, boost, battery and cpu.
        String[] options = new String[3];
        // Takes the four features in a fixed order and skips the source. With source "Boost" the
        // options are Clean, CPU and Battery. With "Home" or "NC" nothing is skipped, so the cap
        // of 3 stops at Clean, Boost and CPU, and Battery is left out.
        int n = 0;
        for (String option : new String[]{"Clean", "Boost", "CPU", "Battery"}) {
            if (!option.equals(source) && n < 3) {
                options[n++] = option;
            }
        }
        // All three slots are always filled, since at most one of the four features can match the
        // source.
        firstOption = options[0];
        secondOption = options[1];
        thirdOption = options[2];
        setupOption(R.id.start_result_option1, firstOption, new ResultOptionClickListener(this));
        setupOption(R.id.start_result_option2, secondOption, new ResultSecondOptionClickListener(this));
        setupOption(R.id.start_result_option3, thirdOption, new ResultThirdOptionClickListener(this));

        adapter = new ResultAdapter(this);
        List<ResultItem> items = ResultHelper.getItems(this, resultType);
        // The sudoku row, type 2 and highlighted, goes after the helper's items, so it is always
        // last.
        ResultItem sudoku = new ResultItem();
        sudoku.setType(2);
        sudoku.setHighlighted(true);
        sudoku.setIcon(getResources().getDrawable(R.drawable.start_ic_sudoku));
        sudoku.setTitle(getString(R.string.start_row_sudoku_title));
        sudoku.setSummary(getString(R.string.start_row_sudoku_summary));
        sudoku.setAction(new OpenSudokuRunnable(this));
        items.add(sudoku);
        adapter.setItems(items);
        ((ListView) findViewById(R.id.start_result_list)).setAdapter(adapter);

        scanningView = findViewById(R.id.start_result_scanning);
        resultView = findViewById(R.id.start_result_view);
        // resultIn is built first because the scanning animation's listener is handed it.
        Animation resultIn = new AlphaAnimation(0f, 1f);
        resultIn.setDuration(500);
        resultIn.setAnimationListener(new ResultAnimationFlagListener(this));
        // The scanning view brightens from 0.3 to full over 1 s; its listener receives resultIn,
        // the fade that follows.
        Animation scanning = new AlphaAnimation(0.3f, 1f);
        scanning.setDuration(1000);
        scanning.setAnimationListener(new ResultAnimationListener(this, resultIn));
        scanningView.startAnimation(scanning);
    }

    private void setupOption(int id, String option, View.OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setText(getOptionLabel(option));
        button.setOnClickListener(listener);
    }

    /**
     * Any string other than Clean, Boost or CPU gets the battery label.
     */
    private int getOptionLabel(String option) {
        switch (option) {
            case "Clean":
                return R.string.start_feature_clean;
            case "Boost":
                return R.string.start_feature_boost;
            case "CPU":
                return R.string.start_feature_cooler;
            default:
                return R.string.start_feature_battery;
        }
    }

    /**
     * Opens the feature screen of the option and leaves the result.
     */
    void openOption(String option) {
        String className;
        // The same default as in getOptionLabel: anything unmatched opens the battery screen.
        switch (option) {
            case "Clean":
                className = "lanbetra.toolbox.full.clean.AClean";
                break;
            case "Boost":
                className = "lanbetra.toolbox.full.boost.ABoost2";
                break;
            case "CPU":
                className = "lanbetra.toolbox.full.cooler.CpuCoolerActivity";
                break;
            default:
                className = "lanbetra.toolbox.full.battery.BatteryActivity";
                break;
        }
        // The target is named by a string, so each class name must match its activity; a wrong
        // name only fails when the intent is launched.
        IntentHelper.startIntent(getContext(), new Intent().setClassName(getContext(), className)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The result screen closes once the feature is opened.
        finish();
    }

    @Override
    public String getPageName() {
        return "v6_result";
    }
}
