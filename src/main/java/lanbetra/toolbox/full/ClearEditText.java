/*
 * EditText that shows a clear icon in its right compound-drawable slot and empties itself when a
 * touch is released over that icon. Text changes show the icon whenever the text is non-empty, and
 * focus changes show it only when the field is focused and non-empty. Both paths go through
 * setClearVisible, which swaps only the right drawable. createShakeAnimation builds a small
 * horizontal shake, which setShakeAnimation attaches to the field.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import clean.booster.phone.R;

public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in the order left, top, right, bottom, so a drawable set
        // in the layout attributes is reused. Otherwise a default resource is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.kk);
        }

        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds
        // rather than at its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }



    protected void setClearVisible(boolean visible) {
        Drawable dRight = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                             getCompoundDrawables()[1], dRight,
                             getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // Only x is tested: the release must land between width - paddingRight - iconWidth and
            // width - paddingRight. For example, width 400, padding 20 and a 40 px icon give 340
            // to 380. The y position is ignored.
            boolean clicked = event.getAction() == MotionEvent.ACTION_UP && (event.getX() > getWidth()
                    - getPaddingRight()
                    - clearDrawable.getIntrinsicWidth() && event.getX() < getWidth()
                    - getPaddingRight());
            if (clicked) {
                // Clearing the text triggers onTextChanged, which hides the icon; the event is
                // still passed to super in every case.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearVisible(getText().length() > 0);
        } else {
            setClearVisible(false);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        setClearVisible(charSequence.length() > 0);
    }

    public void setShakeAnimation(){
        this.setAnimation(createShakeAnimation(5));
    }


    public static Animation createShakeAnimation(int counts){
        // Moves the view from 0 to 10 px along x. CycleInterpolator repeats the swing counts times
        // within 1000 ms, so a count of 5 gives five 200 ms shakes.
        Animation translateAnimation=new TranslateAnimation(0,10,0,0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void afterTextChanged(Editable s) {
    }


}
