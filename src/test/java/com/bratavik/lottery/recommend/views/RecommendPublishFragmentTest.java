/*
 * Exercises the publish form for match 307 against the local test server, signed in as user 101
 * with a chosen vipExpert flag. open() signs in, builds a SingleFragmentActivity hosting
 * RecommendPublishFragment and waits for the match header, so the result rows exist before
 * pickResult() taps one. The click and confirm helpers idle the main looper after each tap, so
 * posted work such as shown dialogs and toasts is visible to the next assertion. publish() and
 * published() work as a pair: the first taps publish and waits for either the screen finishing or
 * a toast, and the second asserts the success path and returns the new recommendation id that
 * later lookups use.
 */
package com.bratavik.lottery.recommend.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.AudioRecordManager;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.models.RecommendMatchDetail;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendMatchDetailRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.bratavik.stubs.server.RecommendApis;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing on match 307 as expert 101, in the screen the match list opens: the form's checks,
 * text and voice recommendations, the fee dialog and the paid options.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPublishFragmentTest {

    /**
     * Starts the server before each test and signs the user out after it, so each test begins
     * signed out and open() has to log in again.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Set by open(), which every test here calls first, so the helpers below always read a built
     * activity.
     */
    private SingleFragmentActivity activity;

    /**
     * AudioRecordManager is a singleton, so a recording the voice test left running would carry
     * over into the next test unless it is stopped here.
     */
    @After
    public void signOut() {
        AudioRecordManager.getInstance().stopRecord();
    }

    /**
     * The flag is spliced into the UserInfo JSON as a bare boolean literal. Only the fee-setting
     * test passes true; the others sign in with vipExpert false. Session token "t101" goes with
     * user 101.
     */
    private void open(boolean vipExpert) {
        // The real MainIntentRouter is installed, so the match-info tap produces an intent for
        // MatchRecommendActivity that the first test can check.
        Ui.services(new MainIntentRouter());
        UserSession.getInstance().login(JsonUtil.fromJson("{\"userId\":101,\"vipExpert\":" + vipExpert
                + ",\"payPasswordStatus\":{\"cashPayment\":false}}", UserInfo.class), "t101");
        // Fragment arguments are 1 and 307, and 307 is the MATCH_ID the match-list intent later
        // carries. setup() runs the activity up to resume, so the fragment is attached and starts
        // loading.
        activity = Robolectric.buildActivity(SingleFragmentActivity.class, SingleFragmentActivity.createIntent("发布推荐",
                RecommendPublishFragment.class, RecommendPublishFragment.createArguments(1, 307))).setup().get();
        // The match detail arrives asynchronously. Waiting for a non-empty match_name means the
        // detail has been bound, including the result rows pickResult() needs.
        waitFor(() -> !text(R.id.match_name).isEmpty());
    }

    /** The first result: home win of the first play type. */
    private void pickResult() {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.results_layout)).getChildAt(0)).getChildAt(0).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * After the tap the main looper is idled so posted work, such as a dialog fragment's show or a
     * toast, has run before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * executePendingTransactions commits a pending show() first; without it findFragmentByTag
     * could still return null right after the tap.
     */
    private DialogFragment dialog(String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Taps the positive button of the AlertDialog inside the tagged DialogFragment, then idles so
     * the button's handler and anything it posts have run.
     */
    private void confirm(String tag) {
        ((AlertDialog) dialog(tag).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishes and waits for the answer: the screen closes, or the server's message shows. */
    private void publish() {
        // Clearing the toast count first means the wait below cannot be satisfied by a toast left
        // from an earlier step of the same test.
        ShadowToast.reset();
        click(R.id.publish_button);
        // Either outcome ends the wait. A server refusal shows as a toast with the activity still
        // open, and a success shows as the activity finishing.
        waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0);
    }


    /** The screen closed with RESULT_OK after opening the detail of the new recommendation. */
    private int published() {
        // Asserts RESULT_OK and that the next started activity hosts
        // RecommendContentDetailFragment. It returns that intent's RECOMMEND_ID argument, which
        // callers pass to RecommendTesting.record or the detail request.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendContentDetailFragment.class.getName(), detail.getStringExtra("bratavik.ui.FRAGMENT"));
        return detail.getBundleExtra("bratavik.ui.ARGS").getInt("RECOMMEND_ID");
    }

    /**
     * Walks the form with vipExpert true: header names from the server, the match-info link with
     * MATCH_ID 307, the validation toasts, the fee dialog, the fee, free-limit and core options,
     * and finally a publish whose stored pay money is the typed 12.
     */
    @Test
    public void textPublishWithFeeAndCore() {
        open(true);
        assertEquals("意甲", text(R.id.match_name));
        assertEquals("国米", text(R.id.home_name));
        assertEquals("米兰", text(R.id.guest_name));
        click(R.id.match_info_layout);
        Intent matchList = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchRecommendActivity.class.getName(), matchList.getComponent().getClassName());
        assertEquals(307, matchList.getBundleExtra("bratavik.ui.ARGS").getInt("MatchRecommendFragment.MATCH_ID"));

        // The first publish fails on the missing result and, once a result is picked, the second
        // fails on the missing analysis. This shows the result is checked before the analysis
        // text.
        click(R.id.publish_button);
        assertEquals("请选择赛事结果", ShadowToast.getTextOfLatestToast());
        pickResult();
        click(R.id.publish_button);
        assertEquals("请输入分析内容", ShadowToast.getTextOfLatestToast());

        InfoDisplayRegionView feeSetting = activity.findViewById(R.id.fee_setting);
        assertEquals("收费金额", feeSetting.getTitle().toString());
        click(R.id.fee_setting);
        // The fee dialog's EditText is found inside the dialog window's decor view; after
        // confirming "12", the fee row's info reads 12 followed by the 元 unit.
        Ui.find(dialog("SETTING_FEE").getDialog().getWindow().getDecorView(), EditText.class).setText("12");
        confirm("SETTING_FEE");
        assertEquals("12元", feeSetting.getInfo().toString());
        // Checking the fee option enables the free-limit checkbox. Core is then checked, and its
        // message is read from fee_text.
        click(R.id.fee_check);
        assertTrue(activity.findViewById(R.id.free_limit_check).isEnabled());
        click(R.id.core_check);
        assertEquals("核心推荐需先选择收费", text(R.id.fee_text));

        ((TextView) activity.findViewById(R.id.analysis_content)).setText("国米主场不败");
        // The analysis text now fills the last required field, so publish succeeds and the stored
        // record carries the 12 typed into the fee dialog.
        publish();
        RecommendRecordsItem record = RecommendTesting.record(published());
        assertEquals(Integer.valueOf(12), record.getPayMoney());
    }

    /**
     * Runs as a non-VIP user. The RECORD_AUDIO grant lets the record button start, and
     * text_mode_check switches the form to the audio layout.
     */
    @Test
    public void voiceUnderTenSecondsIsRefusedLongerIsUploaded() throws Exception {
        open(false);
        pickResult();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.text_mode_check);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_layout).getVisibility());

        // A recording stopped at once has no seconds: the form is back to recording.
        record(0);
        assertEquals("录音失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.delete_audio).getVisibility());
        ShadowToast.reset();
        // A 5-second recording shows as 5 followed by two apostrophes. Publishing it asks for
        // confirmation in SHORT_TIPS, and deleting it through AUDIO_DELETE hides the delete button
        // again.
        record(5);
        assertEquals("5''", text(R.id.audio_duration));
        click(R.id.publish_button);
        confirm("SHORT_TIPS");
        click(R.id.delete_audio);
        confirm("AUDIO_DELETE");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.delete_audio).getVisibility());

        // Twelve seconds passes the length check. The three bytes are written to
        // AudioRecordManager.filePath so the uploaded file has known content to compare at the
        // end.
        record(12);
        byte[] clip = {1, 2, 3};
        Files.write(new File(AudioRecordManager.filePath).toPath(), clip);
        // Checking top adds a paid option, so publish goes through PAY_CONFIRM. User 101 has no
        // balance here, so the server refuses with the balance toast.
        click(R.id.top_check);
        click(R.id.publish_button);
        confirm("PAY_CONFIRM");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // After the refusal, every dialog shown during the test, confirmation and loading ones
        // included, must be closed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        // Unchecking top removes the paid option, so this publish needs no pay confirmation and
        // succeeds.
        click(R.id.top_check);
        publish();
        // The new recommendation is read back through the detail request. voiceSecond equals the
        // 12 clock seconds recorded, and the first three bytes served at voiceUrl equal the clip
        // written above.
        RecommendMatchDetail detail = await(RecommendMatchDetailRequest.create().setRecommendId(published()).asBodyObservable());
        assertEquals(Integer.valueOf(12), detail.getVoiceSecond());
        try (InputStream in = new URL(detail.getVoiceUrl()).openStream()) {
            assertArrayEquals(clip, new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read()});
        }
    }

    /** Records for the given seconds of the clock. */
    private void record(int seconds) {
        // The first tap starts recording and idleFor advances the main looper's clock by the given
        // seconds before the second tap stops it. The form's duration comes from that clock, so
        // record(5) shows 5 seconds.
        click(R.id.record_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        click(R.id.record_button);
    }

    /** A form whose view is made anew loads the match again, with its result rows once, and closes its loading dialog. */
    @Test
    public void formMadeAnewLoadsTheMatchAgain() {
        // The row count is taken before the view is recreated and compared after the reload. An
        // equal count shows the result rows were not appended a second time.
        open(false);
        int rows = ((ViewGroup) activity.findViewById(R.id.results_layout)).getChildCount();
        Ui.recreateView(activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container));
        // The latest dialog here is the loading dialog the reload opens. Waiting until it is not
        // showing, as well as for the match name, means the reload has fully finished before rows
        // are counted.
        waitFor(() -> !text(R.id.match_name).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(rows, ((ViewGroup) activity.findViewById(R.id.results_layout)).getChildCount());
    }

    /**
     * With the fee and top options, the first paid publish is refused for lack of balance and the
     * screen stays open. After crediting user 101 with 10, the same publish finishes.
     */
    @Test
    public void paidOptionsNeedBalance() {
        open(false);
        pickResult();
        ((TextView) activity.findViewById(R.id.analysis_content)).setText("米兰客场抢分");
        click(R.id.fee_check);
        click(R.id.top_check);
        click(R.id.publish_button);
        confirm("PAY_CONFIRM");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Credits user 101 with 10 directly on the server's data, so the second attempt is paid
        // for without any in-app top-up.
        RecommendApis.credit(server.get(), 101, 10);
        click(R.id.publish_button);
        confirm("PAY_CONFIRM");
        waitFor(activity::isFinishing);
        // No fee amount was typed in this test, yet the stored pay money is 5, while the VIP test
        // stores the typed 12.
        assertEquals(Integer.valueOf(5), RecommendTesting.record(published()).getPayMoney());
    }
}
