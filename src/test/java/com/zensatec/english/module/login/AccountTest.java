/*
 * Drives the sign-in screens inside Robolectric by typing into views, clicking, and waiting
 * through the TestEnv helpers until the expected activity name, toast or server state shows up.
 * TestEnv is started before each test and stopped after it, and any account a test needs is
 * registered inside that test. started() is only compared against a class name, so the next screen
 * is rebuilt with open(), which carries the phone number in the "phone" extra. SMS codes are read
 * back from server and never typed from a fixed value.
 */
package com.zensatec.english.module.login;

import static com.zensatec.english.TestEnv.call;
import static com.zensatec.english.TestEnv.click;
import static com.zensatec.english.TestEnv.register;
import static com.zensatec.english.TestEnv.server;
import static com.zensatec.english.TestEnv.started;
import static com.zensatec.english.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.TestEnv;
import com.zensatec.english.WebviewActivity;
import com.zensatec.english.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign-in by code and by password, registration, a forgotten or changed password, the agreement page and logout, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The one phone number that every test signs in, registers or resets with.
     */
    static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so each one works against its own started environment; stop() in
        // tearDown pairs with it.
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    /**
     * Runs the activity through create, start and resume with the phone in the "phone" extra, and
     * returns the resumed instance so its views can be looked up at once.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String phone) {
        Intent intent = new Intent().putExtra("phone", phone);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts the view to EditText, so an id that names another kind of view throws a
     * ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginOfANewPhoneLeadsToRegisterThenMain() throws Exception {
        // the code screen, the SMS, then the 4-digit code
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.mobile_edt, PHONE);
        // The agreement box is ticked before login; codeLoginNeedsTheAgreement shows that without
        // it the button only toasts.
        click(login.findViewById(R.id.agree_checkbox));
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> InputCodeActivity.class.getName().equals(started(login)));
        InputCodeActivity input = open(InputCodeActivity.class, PHONE);
        // A code already went out when the login screen moved on, so the test waits until the code
        // stored for the phone changes from the first one before typing it.
        click(input.findViewById(R.id.get_code_btn)); // resend: a new code
        String first = server.smsCode(PHONE);
        waitFor(() -> server.smsCode(PHONE) != first);
        ((PinEntryEditText) input.findViewById(R.id.code_edt)).setText(server.smsCode(PHONE));
        // An unknown phone that passes the code step is expected to land on registration, not on
        // the main screen.
        waitFor(() -> RegisterActivity.class.getName().equals(started(input)));

        // sex, role, name, birth month through the picker, the password twice
        RegisterActivity reg = open(RegisterActivity.class, PHONE);
        click(reg.findViewById(R.id.man_rb));
        click(reg.findViewById(R.id.stu_rb));
        type(reg, R.id.name_edt, "小明");
        type(reg, R.id.pwd_edt, "secret1");
        type(reg, R.id.pwd_again_edt, "secret1");
        // The birth field opens a dialog fragment tagged "all"; the DatePicker is the first child
        // of the dialog's custom view.
        click(reg.findViewById(R.id.choose_birth));
        waitFor(() -> reg.getSupportFragmentManager().findFragmentByTag("all") != null);
        AlertDialog picker = (AlertDialog) ((DialogFragment) reg.getSupportFragmentManager().findFragmentByTag("all")).getDialog();
        ((DatePicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(2000, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2000-01", ((TextView) reg.findViewById(R.id.choose_birth)).getText().toString());
        click(reg.findViewById(R.id.register_btn));
        waitFor(() -> MainActivity.class.getName().equals(started(reg)));
        // Choosing stu_rb is stored as type 2; the default of 1 differs from 2, so a missing key
        // cannot pass.
        assertEquals(2, SpUtils.getInt("type", 1));
        assertEquals(PHONE, SpUtils.getString("phone", ""));

        // again: now a known phone logs straight in
        call("Sms/send", Map.of("phone", PHONE));
        InputCodeActivity again = open(InputCodeActivity.class, PHONE);
        ((PinEntryEditText) again.findViewById(R.id.code_edt)).setText(server.smsCode(PHONE));
        waitFor(() -> MainActivity.class.getName().equals(started(again)));
    }

    @Test
    public void wrongCodeIsToastedAndCleared() throws Exception {
        call("Sms/send", Map.of("phone", PHONE));
        InputCodeActivity input = open(InputCodeActivity.class, PHONE);
        // Picks a code that cannot match: "1111" if the real code is "0000", otherwise "0000".
        String wrong = server.smsCode(PHONE).equals("0000") ? "1111" : "0000";
        PinEntryEditText pin = input.findViewById(R.id.code_edt);
        pin.setText(wrong);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, the pin field is expected to be emptied.
        assertEquals("", pin.getText().toString());
    }

    @Test
    public void registerChecksSexAndPasswords() throws Exception {
        // No sex button is clicked, so the sex check fires first even though the passwords differ
        // as well.
        RegisterActivity reg = open(RegisterActivity.class, PHONE);
        type(reg, R.id.name_edt, "小明");
        type(reg, R.id.pwd_edt, "secret1");
        type(reg, R.id.pwd_again_edt, "secret2");
        click(reg.findViewById(R.id.register_btn));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.femail_rb));
        click(reg.findViewById(R.id.teach_rb));
        // Drains the main looper after the two clicks so the next register click sees the chosen
        // sex and role.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(reg.findViewById(R.id.register_btn));
        // With sex chosen, the next check that fails is the password pair, "secret1" against
        // "secret2".
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLogin() throws Exception {
        // Registers the phone as type 1; the later successful login with "secret1" relies on the
        // password that register() sets.
        register(PHONE, 1, "王老师");
        PasswordActivity pwd = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(pwd, R.id.phone_edt, PHONE);
        type(pwd, R.id.pwd_edt, "wrong00");
        click(pwd.findViewById(R.id.login_btn));
        // The protocol box is not yet ticked, so this click only toasts.
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        click(pwd.findViewById(R.id.protocol));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(pwd.findViewById(R.id.login_btn));
        // The wrong password "wrong00" gets past the agreement check and is rejected by the
        // server, with a toast.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.pwd_edt, "secret1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(pwd.findViewById(R.id.login_btn));
        waitFor(() -> MainActivity.class.getName().equals(started(pwd)));
        // Type 1 matches what register() was given; the default of 0 keeps a missing key from
        // passing.
        assertEquals(1, SpUtils.getInt("type", 0));
        assertEquals(PHONE, SpUtils.getString("phone", ""));
    }

    @Test
    public void codeLoginNeedsTheAgreement() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.mobile_edt, PHONE);
        click(login.findViewById(R.id.login_btn));
        // Without agree_checkbox the button only toasts; the wording differs from the password
        // screen's "请阅读并勾选协议".
        assertEquals("请阅读协议并勾选", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        register(PHONE, 2, "小明");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(find, R.id.phone_edt, PHONE);
        // The phone is registered, so next leads to ResetPwdActivity; an unknown phone gets a
        // dialog instead, as the next test shows.
        click(find.findViewById(R.id.next_btn));
        waitFor(() -> ResetPwdActivity.class.getName().equals(started(find)));
        ResetPwdActivity reset = open(ResetPwdActivity.class, PHONE);
        // The code typed is the one that server holds after FindPwdActivity asked for it.
        type(reset, R.id.code_edt, server.smsCode(PHONE));
        type(reset, R.id.pwd_edt, "newpass1");
        type(reset, R.id.again_pwd, "newpass1");
        click(reset.findViewById(R.id.reset_btn));
        // A successful reset sends the user back to the password login screen along with a toast.
        waitFor(() -> PasswordActivity.class.getName().equals(started(reset)));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Ends with a password login made through the API using the new password.
        call("Login/plogin", Map.of("phone", PHONE, "pwd", "newpass1"));
    }

    @Test
    public void forgottenPasswordOfAnUnknownPhoneOffersAnAccount() throws Exception {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(find, R.id.phone_edt, PHONE);
        click(find.findViewById(R.id.next_btn));
        // For an unknown phone a CreateAccountDialog appears, and its confirm button leads into
        // the code screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateAccountDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        waitFor(() -> InputCodeActivity.class.getName().equals(started(find)));
    }

    @Test
    public void agreementPageLoadsFromTheServer() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(login.findViewById(R.id.agreement));
        // The agreement link starts WebviewActivity; its intent is replayed so the loaded URL and
        // the title can be checked.
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals(server.url() + "/agreement", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("《用户协议》", ((TextView) web.findViewById(R.id.titleTv)).getText().toString());
        // Fetches the same URL directly with OkHttp, since the WebView check above only covers the
        // URL it was given and not the page text.
        okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/agreement").build()).execute();
        assertTrue(page.body().string().contains("用户协议"));
    }

    @Test
    public void loggedInUserChangesPassword() throws Exception {
        // register() returns the user object that loginAs takes.
        TestEnv.loginAs(register(PHONE, 2, "小明"));
        ModifyPwdActicity modify = Robolectric.buildActivity(ModifyPwdActicity.class).setup().get();
        click(modify.findViewById(R.id.get_code_tv));
        // Nothing in this test sent a code before this point, so a non-null code shows that the
        // click asked server for one.
        waitFor(() -> server.smsCode(PHONE) != null);
        type(modify, R.id.code_edt, server.smsCode(PHONE));
        type(modify, R.id.pwd_edt, "newpass1");
        type(modify, R.id.again_pwd, "newpass1");
        click(modify.findViewById(R.id.reset_btn));
        // On success this screen finishes itself instead of starting another one, so the test
        // waits on isFinishing.
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        call("Login/plogin", Map.of("phone", PHONE, "pwd", "newpass1"));
    }

    @Test
    public void logOutClearsThePreferences() throws Exception {
        TestEnv.loginAs(register(PHONE, 2, "小明"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The exit button sits on the Me tab, so the tab is opened and the looper drained before
        // clicking it.
        click(main.findViewById(R.id.me_tab));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.exit_btn));
        // Logging out empties the stored token, opens the code login screen and finishes the main
        // screen.
        assertEquals("", SpUtils.getString("token", ""));
        assertEquals(CodeLoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }
}
