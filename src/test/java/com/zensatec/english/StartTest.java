/*
 * Drives MainActivity under Robolectric along two paths. On a first run, the consent dialog must
 * be accepted through its button, and then the storage permission request and the login screen
 * follow. With consent and login already recorded in preferences, each tab click changes the
 * visible fragment. Each test starts and stops the in-process server through TestEnv.
 */
package com.zensatec.english;

import static com.zensatec.english.TestEnv.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.zensatec.english.module.exam.ExamFragment;
import com.zensatec.english.module.login.CodeLoginActivity;
import com.zensatec.english.module.me.MeFragment;
import com.zensatec.english.module.words.WordsFragment;
import com.zensatec.english.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's consent dialog, the route to login, and the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.start(); // the tabs load their data from the stand-in, never from the fixed hosts
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    @Test
    public void firstRunShowsConsentThenLogin() throws Exception {
        // A fresh Robolectric run starts with empty preferences, so the consent dialog is the
        // first thing the launcher shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed(); // only its two buttons lead on
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.sure_btn));
        // The default of 1 proves the button stored 0, the same value loggedInShowsTabs presets to
        // skip the dialog.
        assertEquals(0, SpUtils.getInt("showPerDialog", 1));
        // the consent asks for storage; the answer leads on to the login screen
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        // Answering request code 1 with empty results is enough for the screen to move on to
        // login.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(CodeLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTabs() throws Exception {
        SpUtils.putInt("showPerDialog", 0);
        // islogin "0" is the value a login leaves behind, so the tabs open instead of the login
        // screen.
        SpUtils.putString("islogin", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted fragment transactions before the visible fragment
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof WordsFragment);
        click(main.examTab);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof ExamFragment);
        click(main.meTab);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof MeFragment);
    }

    /**
     * Returns the first visible fragment, or null when none is visible; this relies on the other
     * tabs being hidden rather than merely covered.
     */
    private static Object current(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible()).findFirst().orElse(null);
    }
}
