/*
 * Tests ResultAdapter with the rows that ResultHelper.getItems builds. Binding an ad view adds one
 * row, and clicking R.id.aq in that view removes it again, for both type 0 and type 2. A second
 * test checks that the ListView shows no children after setItems(null).
 */
package lanbetra.toolbox.full.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import clean.booster.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultAdapterTest {

    @Test
    public void closingTheAdRemovesTheAdRowAtEitherEnd() {
        // For each type, binding the ad view makes four rows. After the click, three remain, all
        // of type 1, and row 0 is the same object as before, so the ad row was removed without
        // rebuilding the others.
        for (int type : new int[]{0, 2}) {
            ResultAdapter adapter = new ResultAdapter(RuntimeEnvironment.getApplication());
            adapter.setItems(ResultHelper.getItems(RuntimeEnvironment.getApplication(), type));
            ResultItem firstRow = adapter.getItemAt(0);
            View adView = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dl, null);

            adapter.bindAdView(adView, true, type);
            assertEquals(4, adapter.getCount());
            adView.findViewById(R.id.aq).performClick();

            assertEquals(3, adapter.getCount());
            assertSame(firstRow, adapter.getItemAt(0));
            for (int i = 0; i < 3; i++) {
                assertEquals(1, adapter.getItemAt(i).getType());
            }
        }
    }

    @Test
    public void emptyingTheRowsKeepsTheListViewInStep() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        ResultAdapter adapter = new ResultAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(ResultHelper.getItems(RuntimeEnvironment.getApplication(), 0));
        list.setAdapter(adapter);
        // An exact 800×800 measure and layout makes the ListView create child views. The second
        // pass after setItems(null) shows whether the list was told about the change.
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 800, 800);

        adapter.setItems(null);
        list.measure(spec, spec);
        list.layout(0, 0, 800, 800);
        assertEquals(0, list.getChildCount());
    }
}
