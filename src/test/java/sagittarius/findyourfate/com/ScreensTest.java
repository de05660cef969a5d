/*
 * Robolectric tests of the compatibility and traits sections and of the home screen's menu. JUnit
 * builds the class afresh for each test, so every test gets its own resumed MainActivity showing
 * horoscope. click and menu idle the main looper after acting, so fragment transactions and
 * started activities are in place. next checks that an intent names the expected screen and builds
 * that activity from it.
 */
package sagittarius.findyourfate.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The compatibility and traits sections, and the menu of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    Intent menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity hands back, and removes, the oldest started intent not yet read,
        // or null if the item started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    <T extends Activity> T next(Class<T> screen, Intent intent) {
        // Fails on an intent for another class before building anything. The intent must not be
        // null.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    void assertPair(int position, int picture, String verdict, String page) {
        ListView list = activity.findViewById(R.id.list);
        // A null view still reaches compatibility's listener, which only uses the parent and the
        // position.
        list.performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof signs);
        ImageView sign = activity.findViewById(R.id.signview);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(picture, shadowOf(sign.getDrawable()).getCreatedFromResId());
        assertEquals(verdict, ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // The signs fragment loads a bundled asset page named for the pair; the names show the two
        // signs can come in either order.
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Back has to pop the transaction compatibility added, so the list comes back.
        click(R.id.back);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof compatibility);
    }

    @Test
    public void compatibilityOpensEachSignAndBackReturnsToTheList() {
        click(R.id.compatibility);
        assertEquals(12, ((ListView) activity.findViewById(R.id.list)).getCount());
        // Positions follow R.array.signs: 0 is Aries and 7 is Scorpio.
        assertPair(0, R.drawable.aries, "Sagittarius is :Compatible with Aries", "file:///android_asset/saggaries.html");
        assertPair(7, R.drawable.scorpio, "Sagittarius is :Incompatible with Scorpio", "file:///android_asset/scorpsagg.html");
    }

    @Test
    public void traitsSectionShowsTheTraitsPage() {
        click(R.id.traits);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof traits);
        assertEquals("file:///android_asset/sag.html", shadowOf((WebView) activity.findViewById(R.id.contents)).getLastLoadedUrl());
    }

    @Test
    public void characterOpensTheTraitsScreen() {
        signtraits traits = next(signtraits.class, menu(R.id.character));
        assertEquals("file:///android_asset/sag.html", shadowOf((WebView) traits.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("Sagittarius", traits.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void signtraitsBackButtonClosesIt() {
        signtraits traits = Robolectric.buildActivity(signtraits.class).setup().get();
        traits.findViewById(R.id.back).performClick();
        // finish() makes isFinishing true straight away, without the activity being destroyed.
        assertTrue(traits.isFinishing());
    }

    @Test
    public void cardOpensTheSignCardWhoseBackButtonClosesIt() {
        card card = next(card.class, menu(R.id.card));
        card.findViewById(R.id.back).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void shareSendsTheSuggestion() {
        Intent share = menu(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The trailing space is part of the expected subject.
        assertEquals("Sagittarius - horoscope-app.example ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.example/sagittarius"));
    }

    @Test
    public void exitGoesHomeOnYesAndStaysOnNo() {
        // The first exit starts nothing; it only opens the confirmation.
        assertNull(menu(R.id.exit));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit from Sagittarius Apps?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // No dismisses the dialog and starts nothing, so nothing is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());

        menu(R.id.exit);
        // A second exit opens a fresh dialog, and Yes sends the user to the launcher's home
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
