/*
 * Creates InitApplication with the test application, then builds CustomServiceActivity as a
 * concrete title-bar screen. It checks the title text, that a view from the screen's own layout is
 * visible, and that clicking title_left_btn sets the activity finishing.
 */
package com.baidu.homework.activity.base;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CustomServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The title bar of a BaseTitleActivity screen: its title shows over its layout, back finishes. */
@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    @Test
    public void titleShowsAndLeftButtonFinishes() {
        new InitApplication(RuntimeEnvironment.getApplication());
        // The screen is built only after InitApplication has been set up with the Robolectric
        // application.
        CustomServiceActivity activity = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();

        assertEquals("联系客服", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // act_custom_submit_tv belongs to the screen's own content, so seeing it shows that the
        // layout was inflated alongside the title bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_custom_submit_tv).getVisibility());

        // Checked before the click, so the later isFinishing result can only come from the click.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.title_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
