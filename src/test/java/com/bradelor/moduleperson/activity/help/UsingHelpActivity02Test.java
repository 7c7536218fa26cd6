/*
 * Tests the help pages. One test walks from the settings list through the help centre into an
 * article, then reads the article's title and first line. The other opens an offline help page
 * with no intent and reads the first line it shows by default. Both read through firstRow, which
 * lays out the page's list before looking at its first row.
 */
package com.bradelor.moduleperson.activity.help;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsingHelpActivity02Test {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    private static String firstRow(ReasonsHelpV2Activity page) {
        RecyclerView rows = page.findViewById(R.id.activity_reasons_help_recycle);
        // A manual layout creates the row views; without it, getChildAt(0) would return null.
        layout(rows);
        // After a layout from the top, child 0 is the first row.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.item_content_tv)).getText().toString();
    }

    @Test
    public void theHelpCentreOpensAnArticle() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(row(settings.findViewById(R.id.setting_recyclerview), "Help"));
        // The help list is the screen that the settings row started.
        UsingHelpActivity02 help = next(settings, UsingHelpActivity02.class);

        click(row(help.findViewById(R.id.using_help_recycle), "Adding a device"));

        HelpPageActivity article = next(help, HelpPageActivity.class);
        assertEquals("Adding a device", ((TextView) article.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals("Power on the device and wait until its indicator light flashes.", firstRow(article));
    }

    @Test
    public void aHelpPageOpenedWithoutAnEntryShowsItsOwn() {
        // Built with no intent extras, so the page falls back to its own content.
        OfflineHelpActivity page = Robolectric.buildActivity(OfflineHelpActivity.class).setup().get();

        assertEquals("Check that the device is powered on.", firstRow(page));
    }
}
