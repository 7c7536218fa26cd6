/*
 * Opens the cloud introduction and checks that its first help row starts the help page with the
 * cloud_details entry. Its feedback button leads to the feedback screen, which next picks up from
 * the introduction. There, an empty submit is refused with a toast and the screen stays, while a
 * filled submit is sent and closes the screen. The function help page is checked only for its
 * title.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.next;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bravora.commonutils.odm.JAHelp;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cloud help pages and the feedback that the cloud introduction leads to. */
@RunWith(RobolectricTestRunner.class)
public class CloudFeedbackActivityTest {

    /**
     * Handle from CloudTestServer.start, stopped in tearDown.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
    }

    @Test
    public void theCloudIntroductionListsItsHelpAndLeadsToFeedback() throws Exception {
        CloudIntroduceActivity introduce = Robolectric.buildActivity(CloudIntroduceActivity.class).setup().get();
        RecyclerView list = introduce.findViewById(R.id.cloudInfo_recyclerview);
        // The list must be laid out before findViewByPosition can return row 0, and that row view
        // is itself the TextView.
        layout(list);
        TextView row = (TextView) list.getLayoutManager().findViewByPosition(0);
        assertEquals("Cloud storage details", row.getText().toString());
        click(row);
        Intent help = shadowOf(introduce).getNextStartedActivity();
        // The help page receives a JAHelp.HelpsBean under INTENT_HELP_INFO, and only its name is
        // compared.
        assertEquals("cloud_details", ((JAHelp.HelpsBean) help.getSerializableExtra("INTENT_HELP_INFO")).getName());

        click(introduce.findViewById(R.id.feedback_btn));
        CloudFeedbackActivity feedback = next(introduce, CloudFeedbackActivity.class);
        // With no content, the toast comes at once and the screen does not finish.
        click(feedback.findViewById(R.id.submit_btn));
        assertEquals("Please write your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.content_edt)).setText("Recordings of last night are missing");
        click(feedback.findViewById(R.id.submit_btn));
        // The screen finishes only after the send succeeds, so the thank-you toast is checked
        // after waiting for it.
        waitFor(feedback::isFinishing);
        assertEquals("Thank you, your feedback is sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCloudFunctionHelpExplainsCloudStorage() {
        CloudFunctionHelp help = Robolectric.buildActivity(CloudFunctionHelp.class).setup().get();
        // Built without an Intent, the page shows the cloud storage title.
        assertEquals("Cloud storage", ((TextView) help.findViewById(R.id.common_title_tv)).getText().toString());
    }
}
