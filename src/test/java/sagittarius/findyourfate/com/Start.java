/*
 * When -Dactivity=showlink is given, showlink runs first and its started intent is what
 * MainActivity receives. The decor view is then printed depth first: page text for a WebView, text
 * for a non-empty TextView, and the children of any other ViewGroup.
 */
package sagittarius.findyourfate.com;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stub.FeedServer;

/**
 * Not a test: the app's start, run on demand by the README's command. It serves the feed folder
 * -Dfeed (default feed/) by the stand-in of stubs/, opens MainActivity, or showlink with -DregId
 * and -Dstatlink when -Dactivity=showlink, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory. If a server is already listening on 443,
        // this folder is not served.
        FeedServer.start(new File(System.getProperty("feed", "feed")));
        Intent home = null;
        if ("showlink".equals(System.getProperty("activity"))) {
            Intent link = new Intent(RuntimeEnvironment.getApplication(), showlink.class)
                    .putExtra("regId", System.getProperty("regId")).putExtra("statlink", System.getProperty("statlink"));
            showlink screen = Robolectric.buildActivity(showlink.class, link).setup().get();
            // Polls every 25 ms, idling the main looper, until shareRegidTask is null; there is no
            // time limit.
            while (screen.shareRegidTask != null) {
                Thread.sleep(25);
                shadowOf(getMainLooper()).idle();
            }
            home = shadowOf(screen).getNextStartedActivity();
            System.out.println("showlink started " + home.getComponent().getShortClassName() + " with REGID " + home.getStringExtra("REGID"));
        }
        // When showlink ran, home is its intent carrying REGID.
        Activity screen = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            // A page loaded by URL prints only its URL. A data page prints with style blocks and
            // tags turned into spaces and whitespace collapsed. The greedy .* removes everything
            // from the first <style to the last </style> on a line, but not across lines.
            System.out.println(web.getLastLoadDataWithBaseURL() == null ? "[page " + web.getLastLoadedUrl() + "]"
                    : "[page] " + web.getLastLoadDataWithBaseURL().data.replaceAll("<style.*</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
