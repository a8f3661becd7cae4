/*
 * A TextView that keeps the last Celsius value, so a unit change redraws it, and rounds the
 * converted value to a whole number before appending the unit label.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import clean.booster.phone.R;

/**
 * Shows a temperature given in °C in the chosen unit: 0 °C, 1 °F.
 */
public class TempView extends TextView {
	private int tempUnit;
	private float temp;

	public TempView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static float toUnit(float celsius, int unit) {
		// For example, 37 °C with unit 1 becomes 98.6; any unit other than 1 stays in Celsius.
		return unit == 1 ? celsius * 9 / 5 + 32 : celsius;
	}

	public void setTempUnit(int tempUnit) {
		this.tempUnit = tempUnit;
		setTemp(temp);
	}

	public void setTemp(float celsius) {
		temp = celsius;
		// Math.round turns 98.6 into 99, whereas the cool-down sentence truncates with an int
		// cast.
		setText(Math.round(toUnit(celsius, tempUnit))
				+ getContext().getString(tempUnit == 1 ? R.string.s8 : R.string.s7));
	}
}
