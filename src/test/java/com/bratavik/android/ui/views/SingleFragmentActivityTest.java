/*
 * Starts SingleFragmentActivity from createIntent with a title, a fragment class and arguments. It
 * checks that the header shows the title and that the container holds an instance of that class
 * built with those arguments.
 */
package com.bratavik.android.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleFragmentActivityTest {

    public static class GreetingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            // The expected "Hello Ann" shows that the Bundle given to createIntent reached this
            // fragment as its arguments.
            view.setText("Hello " + getArguments().getString("name"));
            return view;
        }
    }

    @Test
    public void showsTheFragmentWithItsArgumentsUnderTheTitle() {
        Bundle args = new Bundle();
        args.putString("name", "Ann");
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists when it is checked.
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("Greeting", GreetingFragment.class, args)).setup().get();

        assertEquals("Greeting", ((TextView) activity.findViewById(R.id.bratavik_ui_header_title)).getText().toString());
        // With a title given, the header is expected to be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bratavik_ui_header).getVisibility());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container);
        assertTrue(fragment instanceof GreetingFragment);
        assertEquals("Hello Ann", ((TextView) fragment.getView()).getText().toString());
    }
}
