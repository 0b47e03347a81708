/*
 * Checks the member info screen for the seeded user lucky88. The test signs in first, then opens
 * the screen from the router's intent and checks the row texts and which layouts show. Next it
 * flips the screen's view-model flags directly through the layout's data binding and idles so the
 * bound visibilities update. Finally it logs out and expects the activity to be finishing.
 */
package com.bratavik.lottery.member.views;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.binding.MemberInfoBindingBase;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.stubs.signin.SignInClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private SingleFragmentActivity activity;

    @Test
    public void showsTheUsersRowsAndHidesWhatItsModesHide() throws Exception {
        Ui.services(new MainIntentRouter());
        // Signing in comes before the activity is built, so the screen opens with a user already
        // in the session.
        await(SignInClient.signIn("lucky88", "secret88"));
        activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                IntentBuilder.of(LoginActivity.class).createMemberInfoIntent()).setup().get();
        idle();

        assertEquals("幸运星", text(R.id.member_info_name));
        assertEquals("王*", text(R.id.member_info_real_name));
        assertEquals("lucky88@example.com", text(R.id.member_info_email));
        // InfoDisplayRegionView rows expose a title and an info text; the account row shows the
        // account name as its title, and the phone row shows the masked number as its info.
        assertEquals("lucky88", region(R.id.member_info_account).getTitle().toString());
        assertEquals("138****8888", region(R.id.member_info_phone_info).getInfo().toString());
        assertEquals("余额", region(R.id.member_info_balance).getTitle().toString());
        // Two new messages: the notice banner; a VIP: the security row.
        assertTrue(text(R.id.member_info_notice_text).contains("2"));
        assertEquals(View.VISIBLE, view(R.id.member_info_summary).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_info_security).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_info_balance_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.member_info_phone_layout).getVisibility());

        // Secure mode hides the money rows and shows the phone rows instead.
        MemberInfoBindingBase binding = DataBindingUtil.getBinding((View) view(R.id.recommend_header).getParent());
        MemberInfoViewModel model = binding.getMemberInfo();
        // Secure on and visible off; idle() lets the pending binding update run before the
        // visibilities are asserted.
        model.secureFlag.set(true);
        model.visibleFlag.set(false);
        idle();
        assertEquals(View.GONE, view(R.id.member_info_balance_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.member_info_bank_card_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.member_info_summary).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_info_phone_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.member_info_account).getVisibility());

        // Signing out closes the screen.
        UserSession.getInstance().logout();
        // Checked with no idle call, so the logout alone must already have put the activity into
        // finishing.
        assertTrue(activity.isFinishing());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private InfoDisplayRegionView region(int id) {
        return (InfoDisplayRegionView) view(id);
    }
}
