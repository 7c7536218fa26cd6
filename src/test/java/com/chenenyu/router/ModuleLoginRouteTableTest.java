package com.chenenyu.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvafen.modulelogin.activity.ProtocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleLoginRouteTableTest {
    /** The application registers the table; its path opens the activity with the extras given. */
    @Test
    public void aRouteOpensItsActivityWithItsExtras() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Router.build("com.dalvafen.modulelogin.activity.ProtocalActivity")
                .with("intent_protocal_type", 1)
                .requestCode(7)
                .go(from);

        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(ProtocalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("intent_protocal_type", 0));
    }
}
