/*
 * Checks showlink against FeedServer for each regId and statlink. It starts showlink, expects an
 * intent to MainActivity carrying REGID and FLAG_ACTIVITY_CLEAR_TOP, and waits for the background
 * report to end. It then finds the pair as a line in registrations.txt.
 */
package sagittarius.findyourfate.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class ShowlinkTest {

    @Test
    public void reportsEachLinkToTheAppServerAndOpensTheHomeScreen() throws Exception {
        // FeedServer writes registrations.txt into the folder it serves. Deleting the file first
        // means only this test's lines are read.
        File registrations = new File(FeedServer.start(HoroscopeTest.FEED), "registrations.txt");
        registrations.delete();
        // The second pair holds a space, & and =, which arrive whole only if both values are
        // encoded and decoded.
        String[][] links = {{"reg-1", "http://news.example/1"}, {"reg 2", "http://news.example/2?a=1&b=2"}};
        for (String[] link : links) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), showlink.class)
                    .putExtra("regId", link[0]).putExtra("statlink", link[1]);
            showlink screen = Robolectric.buildActivity(showlink.class, intent).setup().get();
            Intent home = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(link[0], home.getStringExtra("REGID"));
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each
            // time so the task can finish and shareRegidTask become null.
            for (int wait = 0; screen.shareRegidTask != null && wait < 200; wait++) {
                Thread.sleep(25);
                shadowOf(getMainLooper()).idle();
            }
            // Each line is the regId, a tab and the statlink. The check uses contains, since lines
            // from earlier links remain in the file.
            assertTrue(Files.readAllLines(registrations.toPath()).contains(link[0] + "\t" + link[1]));
        }
    }
}
