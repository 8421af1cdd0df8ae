/*
 * Covers the account flow around encrypted notes: where the encrypted-notes button leads,
 * registration and login checks, password change on the settings screen, the bottom menu and the
 * exit prompt on back. Before each test the device gets an ANDROID_ID, which registration stores
 * beside the mail and password in kullanici. Screens open without extras, and assertions mostly
 * read the latest toast or the short name of the next started activity.
 */
package com.example.yucel.sifrelinotlarim;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    private final Database db = new Database(RuntimeEnvironment.getApplication());

    /**
     * Runs before every test; registration stores this id, and the userAddMethod calls in the
     * tests pass the same one.
     */
    @Before
    public void deviceHasAnId() {
        // The device's part: every device has an ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String started(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // getShortClassName gives ".RegisterPage" for a class in the app package, and substring(1)
        // drops the dot; null means the click started nothing, which shows that a rejected form
        // stayed on its screen.
        return next == null ? null : next.getComponent().getShortClassName().substring(1);
    }

    private static String click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return started(screen);
    }

    private static String fill(Activity screen, int button, int[] fields, String... texts) {
        // texts[i] goes into fields[i] in order, so texts needs at least fields.length entries.
        for (int i = 0; i < fields.length; i++) ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        return click(screen, button);
    }

    /**
     * The order of each array matches the order in which fill receives the texts.
     */
    private static final int[] REGISTER = {R.id.eMailEditText, R.id.registerPagePasswordEditText, R.id.registerPagePasswordEditText2};
    private static final int[] LOGIN = {R.id.loginPagePasswordEditText};
    private static final int[] CHANGE = {R.id.settingsPageOldPasswordEdittext, R.id.settingsPageNewPasswordEdittext, R.id.settingsPageNewPasswordEdittext2};

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void encryptedNotesButtonOpensRegisterUntilAUserIsStoredThenLogin() {
        // The target depends only on whether a user row exists: RegisterPage before userAddMethod
        // and LoginPage after it, from both screens.
        assertEquals("RegisterPage", click(open(UnencryptedNotes.class), R.id.encryptedNotesButton));
        assertEquals("RegisterPage", click(open(InformationActivity.class), R.id.encryptedNotesButton));
        db.userAddMethod("device-1", "a@b.c", "1234");
        assertEquals("LoginPage", click(open(UnencryptedNotes.class), R.id.encryptedNotesButton));
        assertEquals("LoginPage", click(open(InformationActivity.class), R.id.encryptedNotesButton));
    }

    @Test
    public void registerChecksTheFieldsThenStoresTheUser() {
        RegisterPage register = open(RegisterPage.class);
        // A field holding only a space counts as empty, and a mismatched pair is refused next;
        // userInformationMethod returning "" shows nothing was stored.
        assertNull(fill(register, R.id.userRegisterButton, REGISTER, "a@b.c", "1234", " "));
        assertEquals("Lütfen tüm alanları doldurunuz.", toast());
        assertNull(fill(register, R.id.userRegisterButton, REGISTER, "a@b.c", "1234", "4321"));
        assertEquals("Şifreleriniz uyuşmuyor.", toast());
        assertEquals("", db.userInformationMethod());

        // Only a complete and matching form starts LoginPage and writes the row.
        assertEquals("LoginPage", fill(register, R.id.userRegisterButton, REGISTER, "a@b.c", "1234", "1234"));
        try (Cursor user = db.getReadableDatabase().rawQuery("SELECT cihaz_id, k_mail, k_sifre FROM kullanici", null)) {
            assertTrue(user.moveToFirst());
            assertEquals("device-1|a@b.c|1234", user.getString(0) + "|" + user.getString(1) + "|" + user.getString(2));
        }
        assertEquals("UnencryptedNotes", click(register, R.id.registerPageCloseButton));
    }

    @Test
    public void loginChecksThePassword() {
        db.userAddMethod("device-1", "a@b.c", "1234");
        LoginPage login = open(LoginPage.class);
        // Empty is checked before wrong, and only the stored password "1234" opens EncryptedNotes.
        assertNull(fill(login, R.id.loginButton, LOGIN, ""));
        assertEquals("Şifre Yazmadınız.", toast());
        assertNull(fill(login, R.id.loginButton, LOGIN, "4321"));
        assertEquals("Şifreniz Yanlış.", toast());
        assertEquals("EncryptedNotes", fill(login, R.id.loginButton, LOGIN, "1234"));
        assertEquals("UnencryptedNotes", click(login, R.id.loginPageCloseButton));
    }

    @Test
    public void changePasswordChecksTheFieldsThenLoginTakesTheNewOne() {
        db.userAddMethod("device-1", "a@b.c", "1234");
        InformationActivity settings = open(InformationActivity.class);
        // Checks run in this order: empty fields, then mismatch, then the old password; a wrong
        // old password leaves the stored one at "1234".
        fill(settings, R.id.settingPagePasswordChangeButton, CHANGE, "1234", "", "5678");
        assertEquals("Lütfen tüm alanları doldurunuz.", toast());
        fill(settings, R.id.settingPagePasswordChangeButton, CHANGE, "1234", "5678", "8765");
        assertEquals("Şifreleriniz Uyuşmuyor.", toast());
        fill(settings, R.id.settingPagePasswordChangeButton, CHANGE, "0000", "5678", "5678");
        assertEquals("Eski Şifreniz Yanlış !", toast());
        assertEquals("1234", db.userLoginInformation()[1]);

        // The new password is typed with spaces around it, yet login then accepts "5678" and
        // refuses "1234", so it was stored trimmed; all three fields are cleared afterwards.
        fill(settings, R.id.settingPagePasswordChangeButton, CHANGE, "1234", " 5678 ", " 5678 ");
        assertEquals("Şifreniz Başarıyla Değiştirildi.", toast());
        for (int field : CHANGE) assertEquals("", ((EditText) settings.findViewById(field)).getText().toString());
        assertNull(fill(open(LoginPage.class), R.id.loginButton, LOGIN, "1234"));
        assertEquals("EncryptedNotes", fill(open(LoginPage.class), R.id.loginButton, LOGIN, "5678"));
    }

    @Test
    public void changePasswordWithNoUserSaysTheOldOneIsWrong() {
        // With no stored user, the change reports a wrong old password instead of failing.
        fill(open(InformationActivity.class), R.id.settingPagePasswordChangeButton, CHANGE, "1234", "5678", "5678");
        assertEquals("Eski Şifreniz Yanlış !", toast());
    }

    @Test
    public void menuMovesBetweenTheScreensAndMarksTheActiveOne() {
        UnencryptedNotes home = open(UnencryptedNotes.class);
        EncryptedNotes encrypted = open(EncryptedNotes.class);
        InformationActivity settings = open(InformationActivity.class);
        assertEquals("InformationActivity", click(home, R.id.infoButton));
        assertEquals("UnencryptedNotes", click(encrypted, R.id.unencryptedNotesButton));
        assertEquals("InformationActivity", click(encrypted, R.id.infoButton));
        assertEquals("UnencryptedNotes", click(settings, R.id.unencryptedNotesButton));

        // getCreatedFromResId gives the drawable resource a background was inflated from; each
        // screen marks only its own menu button.
        int active = R.drawable.button_active_background;
        assertEquals(active, shadowOf(home.findViewById(R.id.unencryptedNotesButton).getBackground()).getCreatedFromResId());
        assertEquals(active, shadowOf(encrypted.findViewById(R.id.encryptedNotesButton).getBackground()).getCreatedFromResId());
        assertEquals(active, shadowOf(settings.findViewById(R.id.infoButton).getBackground()).getCreatedFromResId());
        assertNotEquals(active, shadowOf(home.findViewById(R.id.encryptedNotesButton).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backOnTheNotesScreensAsksBeforeLeaving() {
        for (Activity screen : new Activity[]{open(UnencryptedNotes.class), open(EncryptedNotes.class)}) {
            // The looper is idled after the negative click so that the dismissal runs before
            // isShowing is checked, and the activity must not be finishing.
            screen.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Programdan Çıkıyorsunuz.", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
        }
    }
}
