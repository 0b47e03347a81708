package com.bratavik.lottery.main.views;

import android.view.View;
import android.widget.TextView;

import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.events.RefreshEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.events.ToggleEvent;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.Ui.withText;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScoreFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void titlePopupSwitchesTheListAndButtonsPostTheirEvents() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<Object> events = new ArrayList<>();
        activity.getEventBus().subscribe(events::add);
        ScoreFragment fragment = new ScoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        TextView title = (TextView) view.findViewById(R.id.title);
        waitFor(() -> withText(view, "阿森纳") != null);
        assertEquals("竞足", title.getText().toString());
        assertTrue(events.get(0) instanceof ScoreColumnChangedEvent);
        assertEquals(ScoreColumnType.Live, ((ScoreColumnChangedEvent) events.get(0)).getColumnType());
        assertEquals(View.VISIBLE, view.findViewById(R.id.match_type_filter).getVisibility());

        title.performClick();
        withText(fragment.filterPopup.getContentView(), "竞彩篮球").performClick();
        waitFor(() -> withText(view, "凯尔特人") != null);
        assertEquals("竞篮", title.getText().toString());
        assertTrue(withText(view, "阿森纳") == null);

        // After the view is made again, a switch builds one list, not one per view made.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ((TextView) fragment.getView().findViewById(R.id.title)).performClick();
        events.clear();
        withText(fragment.filterPopup.getContentView(), "北京单场").performClick();
        waitFor(() -> withText(fragment.getView(), "鹿岛") != null);
        assertEquals(1, events.size()); // the one list's column event

        View view2 = fragment.getView();
        events.clear();
        view2.findViewById(R.id.reference_data_filter).performClick();
        view2.findViewById(R.id.match_type_filter).performClick();
        assertSame(view2.findViewById(R.id.reference_data_filter), ((ToggleEvent) events.get(0)).getAnchor());
        assertTrue(events.get(1) instanceof RefreshEvent);
    }
}
