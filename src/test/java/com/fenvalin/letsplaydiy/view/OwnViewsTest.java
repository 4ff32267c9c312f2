/*
 * Checks two of the app's own views inside a plain Robolectric activity. StyledTextView,
 * StyledEditTextView and AppIconTextView are built from attributes that set the typeface style and
 * a font icon. LoadMoreListView is laid out with 40 rows and dragged with synthetic touch events
 * until its footer shows. Each drag that reaches the footer must call the load-more listener once,
 * including after more rows are added.
 */
package com.fenvalin.letsplaydiy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.fenvalin.letsplaydiy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontHolder;
import unnamed.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class OwnViewsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesChooseTheTypefaceAndTheIcon() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.typefaceStyle, "bold")
                .addAttribute(R.attr.fontIcon, "@string/icon_home")
                .build();
        StyledTextView text = new StyledTextView(activity, attrs);
        // As the inflater does after the attributes are read.
        text.onFinishInflate();
        assertSame(FontHolder.fontBold, text.getTypeface());

        // As inflated, the edit text keeps the theme's edit text style.
        assertNotNull(new StyledEditTextView(activity, attrs).getBackground());

        AppIconTextView icon = new AppIconTextView(activity, attrs);
        assertSame(FontProvider.getIconTypeface(), icon.getTypeface());
        // The icon's text comes from the string resource named by the fontIcon attribute.
        assertEquals("\u2302", icon.getText().toString());
    }

    @Test
    public void dragToTheFooterAsksForMore() {
        LoadMoreListView list = new LoadMoreListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add("Row " + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        int[] asked = {0};
        list.setOnLoadMoreListener(() -> asked[0]++);
        activity.setContentView(list);
        // An exact 480 by 800 measure and layout creates the row views without a window pass, so
        // touch events have something to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // No call before any drag: laying out alone must not ask for more.
        assertEquals(0, asked[0]);

        dragToTheFooter(list, adapter.getCount());
        assertEquals(1, asked[0]);

        // The rows asked for arrive; the next drag to the new end asks again.
        for (int i = 40; i < 80; i++) {
            adapter.add("Row " + i);
        }
        // The list is measured and laid out again after the adapter grows, so the new rows are
        // positioned before the next drag.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        dragToTheFooter(list, adapter.getCount());
        assertEquals(2, asked[0]);
    }

    /** Slow drags upwards until the footer is on screen. */
    private static void dragToTheFooter(LoadMoreListView list, int rows) {
        // The loop stops once the last visible position reaches the row count, which is the
        // footer's position: with 40 rows it is 40. It gives up after 10 drags.
        long t = SystemClock.uptimeMillis();
        for (int drag = 0; drag < 10 && list.getLastVisiblePosition() < rows; drag++, t += 2000) {
            // Each drag goes down at y 780 and moves 95 pixels every 100 ms over 8 steps, up to y
            // 20. The up event at 1900 ms closes the gesture, and t then advances 2000 ms so
            // gestures never overlap.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 780, 0));
            for (int i = 1; i <= 8; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 240, 780 - i * 95, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1900, MotionEvent.ACTION_UP, 240, 20, 0));
        }
    }
}
