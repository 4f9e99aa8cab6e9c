/*
 * Runs MainActivity under Robolectric against a local MockWebServer and checks the whole flow in
 * one test. Only entries naming installed packages are listed. Tapping a row toggles its
 * alternative, and opening that alternative starts a VIEW intent. Each uninstall round removes a
 * row only when the package is really gone.
 */
package com.jalbenex.uninstall.applications.use.indian.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private View firstRow() {
        // Idling runs posted work, such as the Retrofit callback and the layout it triggers,
        // before a child view is read.
        shadowOf(activity.getMainLooper()).idle();
        return activity.recyclerView.getChildAt(0);
    }

    private String rows() {
        firstRow();
        return shadowOf(activity.recyclerView).innerText();
    }

    private Intent deleteAndUninstall(String uninstalled) {
        firstRow().findViewById(R.id.deleteButton).performClick();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        // The removed package need not be the one the prompt targets, because the activity checks
        // its own saved package. Passing gone therefore leaves alpha installed and its row stays.
        shadowOf(activity.getPackageManager()).deletePackage(uninstalled);
        shadowOf(activity).receiveResult(prompt, MainActivity.RESULT_OK, null);
        return prompt;
    }

    @Test
    public void listsTogglesAlternativeOpensItsLinkAndUninstalls() throws Exception {
        for (String name : new String[] {"alpha", "beta"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(name);
        }
        MockWebServer server = new MockWebServer();
        // Of the four entries only alpha and beta are installed, so the gone link and the empty
        // object are filtered out. Single quotes are swapped for double quotes to give valid JSON.
        server.enqueue(new MockResponse().setBody(("[{'chinese_app_link':'details?id=alpha','indian_app_name':'A2',"
                + "'indian_app_link':'a2'},{'chinese_app_link':'details?id=gone'},{},"
                + "{'chinese_app_link':'details?id=beta','indian_app_name':'B2'}]").replace('\'', '"')));
        server.start(8080);
        activity = Robolectric.setupActivity(MainActivity.class);
        // Polls up to 500 times with 10 ms sleeps, about five seconds, until the response has
        // produced rows.
        for (int i = 0; i < 500 && rows().isEmpty(); i++) {
            Thread.sleep(10);
        }
        server.shutdown();
        assertEquals("alpha A2 beta B2", rows());

        firstRow().performClick();
        View alternative = firstRow().findViewById(R.id.sub_item);
        assertEquals(View.VISIBLE, alternative.getVisibility());
        alternative.performClick();
        // a VIEW intent's URI names no action
        assertEquals("a2", shadowOf(activity).getNextStartedActivity().toUri(0));
        firstRow().performClick();
        assertEquals(View.GONE, firstRow().findViewById(R.id.sub_item).getVisibility());

        Intent prompt = deleteAndUninstall("gone");
        assertEquals("package:alpha#Intent;action=android.intent.action.DELETE;end", prompt.toUri(0));
        assertEquals("alpha A2 beta B2", rows());
        deleteAndUninstall("alpha");
        assertEquals("beta B2", rows());
        deleteAndUninstall("beta");
        assertEquals("", rows());
    }
}
