/*
 * Runs the tablet layout of the alarm list, where tapping a row replaces the fragment in the right
 * pane instead of starting an activity. A row with a snapshot shows the snapshot fragment and one
 * without shows the clip fragment. Back goes from clip to snapshot, and a day chosen in the date
 * dialog reloads the list, even while a refresh is loading. The server, login and time zone come
 * from MessageServer's start and stop around each test.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.alarm.MessageServer;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
public class IpadMessageAlertActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MessageServer.start();
    }

    @After
    public void tearDown() {
        MessageServer.stop(mServer);
    }

    private static MsgAlertRecycleAdapter adapter(IpadMessageAlertActivity activity) {
        // The cast assumes the list's adapter is a MsgAlertRecycleAdapter; getAlertMsgList and
        // getItemCount are read from it.
        return (MsgAlertRecycleAdapter) ((RecyclerView) activity.findViewById(R.id.msg_recyclerview)).getAdapter();
    }

    private static Fragment pane(IpadMessageAlertActivity activity) {
        // The pane's fragment is replaced on each tap, so callers look it up again after every
        // action instead of keeping a reference.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_person_content);
    }

    private static void tap(IpadMessageAlertActivity activity, boolean withSnapshot) {
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        List<AlertMessageInfo> messages = adapter(activity).getAlertMsgList();
        for (int i = 0; i < messages.size(); i++) {
            // Matches the first row whose snapshot presence equals withSnapshot; if none matches,
            // nothing is tapped and the caller's next assertion fails.
            if ((messages.get(i).getOssImageUrl() != null) == withSnapshot) {
                // Scrolling and laying out first makes sure row i has a bound view holder, since
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                list.scrollToPosition(i);
                devtools.Ui.layout(list);
                click(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
    }

    @Test
    public void listAndTheMessageInTheRightPane() throws Exception {
        // a card's badge on a tablet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadMessageAlertActivity.class)
                .putExtra("intent_device_id", "100000001");
        IpadMessageAlertActivity activity = Robolectric.buildActivity(IpadMessageAlertActivity.class, intent).setup().get();
        // The seed gives the front door four messages for today.
        waitFor(() -> adapter(activity).getItemCount() == 4);

        tap(activity, true);
        assertTrue(pane(activity) instanceof MessageScreenInfoFragment);
        click(pane(activity).getView().findViewById(R.id.person_screen_info_look_over_video_tv));
        assertTrue(pane(activity) instanceof MessageDisplayFragment);
        // Back pops the clip fragment and leaves the snapshot fragment in the pane, instead of
        // closing the activity.
        activity.onBackPressed();
        assertTrue(pane(activity) instanceof MessageScreenInfoFragment);

        tap(activity, false);
        assertTrue(pane(activity) instanceof MessageDisplayFragment);

        // the day from the dialog
        click(activity.findViewById(R.id.common_title_right_fl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup days = dialog.findViewById(com.bravora.commonutils.R.id.dialog_date_rg);
        // Child 1 of the radio group is the second day option, and the seed holds one front-door
        // alarm on that day.
        days.check(days.getChildAt(1).getId());
        click(dialog.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        waitFor(() -> adapter(activity).getItemCount() == 1);
        assertEquals("Front door", adapter(activity).getAlertMsgList().get(0).getName());
    }

    @Test
    public void aDayPickedWhileAPageLoadsIsLoadedAfterIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadMessageAlertActivity.class)
                .putExtra("intent_device_id", "100000001");
        IpadMessageAlertActivity activity = Robolectric.buildActivity(IpadMessageAlertActivity.class, intent).setup().get();
        waitFor(() -> adapter(activity).getItemCount() == 4);

        click(activity.findViewById(R.id.common_title_right_fl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup days = dialog.findViewById(com.bravora.commonutils.R.id.dialog_date_rg);
        days.check(days.getChildAt(1).getId());
        // a pull to refresh: today's page is loading while the day is confirmed
        activity.onRefresh();
        click(dialog.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        waitFor(() -> adapter(activity).getItemCount() == 1);
    }
}
