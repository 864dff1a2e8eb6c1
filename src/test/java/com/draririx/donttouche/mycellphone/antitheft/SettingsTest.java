/*
 * Drives the Settings activity under Robolectric by clicking its rows and popups and typing into
 * txt_edit, then checks toasts, popup state, keyboard state and the values saved through
 * YourPreference. The PIN is kept as an int under "password", and 0 means no PIN is set. The tone
 * is an index under "tone", and index n shows as "Tone(n+1)" and checks radio button a(n+1).
 * Robolectric gives each test a fresh application, so values a test saves through store() do not
 * leak into the next test.
 */
package com.draririx.donttouche.mycellphone.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Settings launch() {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and its rows can be clicked.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static void enter(Settings settings, String pin) {
        settings.txt_edit.setText(pin);
        // Only a key-down ENTER is sent, and every PIN submission in these tests goes through this
        // event.
        settings.txt_edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static YourPreference store() {
        // Reads the same preferences file the activity writes, so saved values can be checked
        // without going through the UI.
        return YourPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    private static boolean keyboardUp(Settings settings) {
        // The shadow reports whether the soft keyboard was last shown or hidden.
        return shadowOf((InputMethodManager) settings.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void opensWithTitlePinRowToneRowAndAds() {
        Settings settings = launch();

        assertEquals("Anti-Theft", settings.getSupportActionBar().getTitle());
        assertEquals("PIN has not been set yet", settings.sugg_pass.getText().toString());
        assertEquals("Tone1", settings.sugg_tones.getText().toString());
        assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
        // The stub InterstitialAd marks itself loaded as soon as loadAd is called.
        assertTrue(settings.mInterstitialAd.isLoaded());
    }

    @Test
    public void reopeningShowsTheStoredPinAndTone() {
        Settings settings = launch();
        settings.pass_layout.performClick();
        enter(settings, "2468");
        settings.tone_layout.performClick();
        // Button a3 stores tone index 2, which the reopened activity shows as Tone3.
        settings.tone_window.getContentView().findViewById(R.id.a3).performClick();
        // The second launch builds a new activity, so both labels can only come from the stored
        // values.
        settings.finish();

        Settings reopened = launch();

        assertEquals("PIN is set", reopened.sugg_pass.getText().toString());
        assertEquals("Tone3", reopened.sugg_tones.getText().toString());
    }

    @Test
    public void setsAPinOfFourDigitsAndRejectsAShorterOne() {
        Settings settings = launch();
        settings.pass_layout.performClick();

        assertTrue(settings.password_window.isShowing());
        assertTrue(keyboardUp(settings));
        assertFalse(settings.checkBox.isEnabled());

        // Three digits fail the length check: the field is cleared, an animation is attached and
        // nothing is stored.
        enter(settings, "123");
        assertEquals("PIN length should be atlest 4 digits", ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.txt_edit.getText().toString());
        assertNotNull(settings.txt_edit.getAnimation());
        assertEquals(0, store().getData("password"));

        // Four zeros would parse to 0, the same value as no PIN, and this input is rejected.
        enter(settings, "0000");
        assertEquals("PIN cannot be all zeros", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.checkBox.isEnabled());

        enter(settings, "1234");
        assertEquals("PIN code saved successfully", ShadowToast.getTextOfLatestToast());
        // "1234" is stored as the int 1234, and only after a successful save is the remove box
        // enabled.
        assertEquals(1234, store().getData("password"));
        assertTrue(settings.checkBox.isEnabled());
    }

    @Test
    public void removesThePinOnlyWithTheRightPin() {
        store().saveData("password", 1234);
        Settings settings = launch();
        settings.pass_layout.performClick();

        // With a PIN stored, checking the box starts removal and asks for the current PIN.
        settings.checkBox.performClick();
        assertEquals("Enter current PIN to remove it", ShadowToast.getTextOfLatestToast());

        enter(settings, "9999");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.txt_edit.getText().toString());
        assertEquals(1234, store().getData("password"));

        enter(settings, "1234");
        assertEquals("PIN Removed Successfully", ShadowToast.getTextOfLatestToast());
        // Removing writes 0 back, the same value a key that was never written reads.
        assertEquals(0, store().getData("password"));
        assertFalse(settings.checkBox.isChecked());
        assertFalse(settings.checkBox.isEnabled());
    }

    @Test
    public void enterWithAPinSetAndTheBoxUncheckedKeepsThePin() {
        store().saveData("password", 1234);
        Settings settings = launch();
        settings.pass_layout.performClick();

        // With a PIN already set and the box unchecked, ENTER leaves the stored PIN as it is.
        enter(settings, "5678");

        assertEquals("Check The CheckBox to Remove Current Password", ShadowToast.getTextOfLatestToast());
        assertEquals(1234, store().getData("password"));
    }

    @Test
    public void saveChangesShowsTheTypedTextAndCancelClosesThePopup() {
        Settings settings = launch();
        settings.pass_layout.performClick();
        settings.txt_edit.setText("4321");

        // Only the toast text is checked here, not the store.
        settings.save_chng.performClick();
        assertEquals("Passworld Set Successfully :4321", ShadowToast.getTextOfLatestToast());

        settings.cancel.performClick();
        assertFalse(settings.password_window.isShowing());
        assertFalse(keyboardUp(settings));
    }

    @Test
    public void choosingAToneStoresItAndClosesThePopup() {
        store().save_tone("tone", 4);
        Settings settings = launch();
        settings.tone_layout.performClick();

        DisplayMetrics dm = settings.getResources().getDisplayMetrics();
        // On a 1080×1920 display the popup would be 880×1620, 200 px narrower and 300 px shorter
        // than the screen.
        assertEquals(dm.widthPixels - 200, settings.tone_window.getWidth());
        assertEquals(dm.heightPixels - 300, settings.tone_window.getHeight());
        RadioGroup radioGroup = settings.tone_window.getContentView().findViewById(R.id.radio_group);
        // Stored index 4 preselects a5.
        assertEquals(R.id.a5, radioGroup.getCheckedRadioButtonId());

        // Clicking a2 stores index 1, updates the label to Tone2 and closes the popup.
        radioGroup.findViewById(R.id.a2).performClick();

        assertEquals(1, store().get_tone("tone"));
        assertEquals("Tone2", settings.sugg_tones.getText().toString());
        assertEquals("Tone Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.tone_window.isShowing());
    }

    @Test
    public void backClosesThePinPopupBeforeLeaving() {
        Settings settings = launch();
        settings.pass_layout.performClick();

        // The first back press only dismisses the open popup, and the second one finishes the
        // activity.
        settings.onBackPressed();
        assertFalse(settings.password_window.isShowing());
        assertFalse(settings.isFinishing());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
