/*
 * Robolectric tests of the horoscope section. Each test writes feed XML into the folder FeedServer
 * serves, opens MainActivity, turns the WheelMenu to reach the daily, weekly, monthly or yearly
 * reading, and checks the HTML loaded into R.id.content. serveAnEmptyFeed runs before every test
 * and empties android-horoscope, so no test sees another's files. Dates come from the real clock,
 * so the expected paths and headings are computed from today.
 */
package sagittarius.findyourfate.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * The path is relative to the working directory, and ShowlinkTest serves the same folder. Once
     * a server is listening, FeedServer.start does not switch it to a different folder.
     */
    static final File FEED = new File("target/feed");
    final Date today = new Date();
    final int year = Calendar.getInstance().get(Calendar.YEAR);
    MainActivity activity;

    @Before
    public void serveAnEmptyFeed() throws Exception {
        FeedServer.start(FEED);
        File root = new File(FEED, "android-horoscope");
        // The folder is made first because Files.walk throws when its root is missing.
        root.mkdirs();
        // Sorting the paths in reverse puts every entry ahead of the folder that holds it, so
        // children are deleted before their parents. The root goes too, and feed makes its folders
        // again as needed.
        Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }

    /** A feed file under android-horoscope/ whose items, in sign order, read "{name} sign 0" to "{name} sign 11". */
    static void feed(String path, String name) throws Exception {
        StringBuilder xml = new StringBuilder("<channel>");
        for (int i = 0; i < 12; i++) {
            // The content names the feed and the index. So ">daily sign 8<" in a page shows the
            // app picked item 8, the ninth, which is Sagittarius's place in sign order.
            xml.append("<item><title>").append(i).append("</title><content>").append(name).append(" sign ").append(i).append("</content></item>");
        }
        File file = new File(FEED, "android-horoscope/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), xml.append("</channel>").toString().getBytes("UTF-8"));
    }

    String format(String pattern) {
        // Locale.US keeps month names in English, which the lower-cased month folders such as
        // those in the daily and monthly paths rely on.
        return new SimpleDateFormat(pattern, Locale.US).format(today);
    }

    MainActivity open() {
        // setup runs the activity through create, start and resume, so the first horoscope
        // fragment is already in the frame when this returns.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String page() {
        WebView content = activity.findViewById(R.id.content);
        // This throws NullPointerException if the WebView has not yet been given data through
        // loadDataWithBaseURL.
        return shadowOf(content).getLastLoadDataWithBaseURL().data;
    }

    /** Drags a finger around the wheel's centre from the right, through each angle (degrees, clockwise), and lifts it. */
    void turn(int... angles) {
        WheelMenu wheel = activity.findViewById(R.id.wheelMenu);
        // The finger starts on the right of the centre, at angle 0. Every point uses the same
        // radius, half the wheel's half-width, so only the angle matters to WheelMenu.
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f, x = cx + cx / 2, y = cy;
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int angle : angles) {
            x = cx + (float) (cx / 2 * Math.cos(Math.toRadians(angle)));
            y = cy + (float) (cx / 2 * Math.sin(Math.toRadians(angle)));
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Runs everything queued on the main looper, so whatever the selection change posted has
        // happened before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void opensOnTodaysDailyReading() throws Exception {
        // The daily file name is the year followed by the unpadded month and day, so each adds one
        // or two digits.
        feed("daily/" + format("yyyy/MMM/yyyyMd").toLowerCase(Locale.US) + ".xml", "daily");
        open();
        // The wheel starts at division 0, which this test expects to be the daily reading.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof horoscope);
        assertTrue(activity.findViewById(R.id.wheelMenu) instanceof WheelMenu);
        assertTrue(page().contains("Sagittarius-Daily Horoscope <br><b><font size=\"2\">" + format("MMMM d ,yyyy")));
        assertTrue(page().contains(">daily sign 8<"));
    }

    @Test
    public void weeklyReadingIsThisWeeksFileWhereverTheWeekStarts() throws Exception {
        // Weeks here start on today's weekday, as a US Sunday's does; the reading is still this Monday-to-Sunday week's.
        Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-" + format("EEE").toLowerCase(Locale.US)));
        Calendar monday = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 counts the days since
        // Monday: Monday (2) gives 0 and Sunday (1) gives 6.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DATE, 6);
        SimpleDateFormat day = new SimpleDateFormat("MM-dd-yyyy");
        String from = day.format(monday.getTime()), to = day.format(sunday.getTime());
        // The weekly file sits under Monday's year and month, so a week that spans a month end is
        // filed under the earlier month.
        feed("weekly/" + new SimpleDateFormat("yyyy/MM").format(monday.getTime()) + "/" + from + "to" + to + ".xml", "weekly");
        open();
        // A quarter turn anticlockwise leaves angle at -90, and 90/30 = 3 selects division 3.
        turn(-90);
        assertTrue(page().contains("Weekly Horoscope <br><b><font size=\"2\">" + from + " - " + to));
        assertTrue(page().contains(">weekly sign 8<"));
    }

    @Test
    public void monthlyReadingIsThisMonthsFile() throws Exception {
        feed("monthly/" + format("yyyy/MMM").toLowerCase(Locale.US) + ".xml", "monthly");
        open();
        // Two quarter turns clockwise leave angle at 180, and -180/30 = -6 folds to division 6.
        turn(90, 180);
        assertTrue(page().contains("Monthly Horoscope <br><b><font size=\"2\">" + format("MMMM,yyyy")));
        assertTrue(page().contains(">monthly sign 8<"));
    }

    @Test
    public void yearlyReadingOffersNoNextYearUntilItsFileExists() throws Exception {
        feed("yearly/" + year + "/" + year + ".xml", "this year");
        open();
        // A quarter turn clockwise selects division 9, as in the wheel test below.
        turn(90);
        assertTrue(page().contains("Yearly Horoscope-<b><font size=\"2\">" + year));
        assertTrue(page().contains(">this year sign 8<"));
        // Only this year's file exists, and the next-year link must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nextyear).getVisibility());
    }

    @Test
    public void nextYearLinkLoadsNextYearAndPreviousYearLinkComesBack() throws Exception {
        feed("yearly/" + year + "/" + year + ".xml", "this year");
        feed("yearly/" + (year + 1) + "/" + (year + 1) + ".xml", "next year");
        open();
        turn(90);
        TextView next = activity.findViewById(R.id.nextyear), previous = activity.findViewById(R.id.prevyear);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The link's text is a space followed by the next year.
        assertEquals(" " + (year + 1), next.getText().toString());

        next.performClick();
        // After switching, the year is shown in font size 4, where the first load used size 2.
        assertTrue(page().contains("Yearly Horoscope-<b><font size=\"4\">" + (year + 1)));
        assertTrue(page().contains(">next year sign 8<"));
        assertEquals(View.VISIBLE, previous.getVisibility());
        // Once next year is shown, only the link back to the previous year remains visible.
        assertEquals(View.GONE, next.getVisibility());

        previous.performClick();
        assertTrue(page().contains("Yearly Horoscope-<b><font size=\"4\">" + year));
        assertTrue(page().contains(">this year sign 8<"));
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void nextYearsWaitEndsWhenItsFileIsGone() throws Exception {
        feed("yearly/" + year + "/" + year + ".xml", "this year");
        feed("yearly/" + (year + 1) + "/" + (year + 1) + ".xml", "next year");
        open();
        turn(90);
        // The file is removed after the link has appeared, so the click finds it gone, and the
        // latest dialog must not be left showing.
        new File(FEED, "android-horoscope/yearly/" + (year + 1) + "/" + (year + 1) + ".xml").delete();
        activity.findViewById(R.id.nextyear).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkThePageSaysSo() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null. The page must then carry the
        // offline message, and no feed file is written.
        shadowOf(network).setActiveNetworkInfo(null);
        open();
        assertTrue(page().contains("Unable to Download Feed"));
    }

    @Test
    public void rotateOpensTheHint() {
        open();
        activity.findViewById(R.id.rotate).performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals("Rotate the Wheel", shadowOf(hint).getTitle().toString());
    }

    @Test
    public void wheelReportsTheDivisionAtTheTopWhenTheFingerLifts() {
        open();
        final List<Integer> reported = new ArrayList<>();
        WheelMenu wheel = activity.findViewById(R.id.wheelMenu);
        // The wheel holds only one listener, so this replaces whatever the section set, and these
        // turns only record positions.
        wheel.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
            @Override
            public void onSelectionChange(int selectedPosition) {
                reported.add(selectedPosition);
            }
        });
        turn(90);     // a quarter clockwise brings division 9 to the top
        turn(10);     // too little to leave it
        turn(-120);   // past the top, to division 1
        // Only changes are reported. The first turn, 90, gives division 9. The second adds 10 to
        // the snapped -270, giving -260, and 260/30 ≈ 8.67 rounds back to 9, so nothing is
        // reported. The third takes 120 off -270, giving -390, and 13 mod 12 = 1.
        assertEquals(Arrays.asList(9, 1), reported);
    }
}
