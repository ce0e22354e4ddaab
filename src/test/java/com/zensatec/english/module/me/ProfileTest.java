/*
 * Exercises the profile screens under Robolectric against the server that TestEnv starts. Each
 * test registers a new account, logs in, builds the screen it needs, and checks both what the
 * screen shows and what User/info then returns. Activities are built and set up directly, and
 * asynchronous loading is awaited with waitFor polls. The nested MediaStoreProvider answers media
 * store queries, so the image picker lists only the files a test inserts. In teacherVerification
 * the order matters: the provider is registered and the images inserted before any picker is
 * opened.
 */
package com.zensatec.english.module.me;

import static com.zensatec.english.TestEnv.auth;
import static com.zensatec.english.TestEnv.call;
import static com.zensatec.english.TestEnv.click;
import static com.zensatec.english.TestEnv.count;
import static com.zensatec.english.TestEnv.item;
import static com.zensatec.english.TestEnv.register;
import static com.zensatec.english.TestEnv.server;
import static com.zensatec.english.TestEnv.started;
import static com.zensatec.english.TestEnv.text;
import static com.zensatec.english.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensatec.english.R;
import com.zensatec.english.TestEnv;
import com.zensatec.english.imagepicker.ui.ImageGridActivity;
import com.zensatec.english.module.teacher.UpLoadIdCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Name, birth month, avatar, teacher verification, recharge and contact, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Account registered anew in setUp before each test; info() reads it back with its auth
     * fields.
     */
    JsonObject student;

    /** The device's media store, as far as the image picker reads it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Paths returned by query, in insertion order; insert only appends, so a path inserted
         * twice is listed twice.
         */
        final java.util.List<String> images = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same answer whatever its uri, projection, selection or order:
            // one DATA column with one row per inserted path, so the picker sees exactly the
            // inserted images.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : images) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA value is kept; any other values are dropped, and the given uri is
            // returned as it is rather than a row uri.
            images.add(values.getAsString(MediaStore.Images.Media.DATA));
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed; both delete and update report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The environment starts before register below so that register has a server to call;
        // tearDown stops it after each test.
        TestEnv.start();
        // The number passed to register is 2 for student accounts here and 1 for the teacher
        // account; this phone number reappears as the extra checked in rechargeIsNeverPaidHere.
        student = register("13800000030", 2, "小明");
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    JsonObject info(JsonObject user) throws Exception {
        // Builds a fresh map from the user's auth fields, calls User/info, and returns its data
        // object, which the tests read for year, month, avator, ver and vip.
        return call("User/info", new HashMap<>(auth(user))).getAsJsonObject("data");
    }

    @Test
    public void changeName() throws Exception {
        // Login comes before building the activity, because setup() runs the activity's create,
        // start and resume steps.
        TestEnv.loginAs(student);
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        waitFor(() -> text(data.findViewById(R.id.name_ly), R.id.name_tv).equals("小明"));
        click(data.findViewById(R.id.name_ly));
        // started(data) gives the class name of the activity data launched; Robolectric does not
        // run that activity, so the edit screen is built separately.
        assertEquals(ModifyNameActivity.class.getName(), started(data));
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.name_edt)).setText("大明");
        click(modify.findViewById(R.id.save_btn));
        // Saving finishes the edit screen, and the toast is checked only after that.
        waitFor(modify::isFinishing);
        assertEquals("修改姓名成功！", ShadowToast.getTextOfLatestToast());
        // The data screen built earlier shows the new name without being rebuilt.
        waitFor(() -> text(data.findViewById(R.id.name_ly), R.id.name_tv).equals("大明"));
    }

    @Test
    public void changeBirthMonthThroughThePicker() throws Exception {
        TestEnv.loginAs(student);
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        // A new account shows 2000-01 until a month is picked.
        waitFor(() -> text(data.findViewById(R.id.birth_ly), R.id.birth_tv).equals("2000-01"));
        click(data.findViewById(R.id.birth_ly));
        // The picker is found by the fragment tag "all"; the positive button keeps whatever the
        // picker holds, so the test fixes no value and compares screen and server instead.
        DialogFragment picker = (DialogFragment) data.getSupportFragmentManager().findFragmentByTag("all");
        click(((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "生日修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String shown = text(data.findViewById(R.id.birth_ly), R.id.birth_tv);
        JsonObject saved = info(student);
        // For example, if the screen shows 2000-01, the server must return year 2000 and month
        // "01" so that the two strings match.
        assertEquals(shown, saved.get("year").getAsString() + "-" + saved.get("month").getAsString());
    }

    @Test
    public void chooseAnAvatar() throws Exception {
        TestEnv.loginAs(student);
        AvatorActivity avator = Robolectric.buildActivity(AvatorActivity.class).setup().get();
        RecyclerView grid = avator.findViewById(R.id.avator_rv);
        // Five avatars are listed; tapping the third (index 2) shows its kuang_img frame and
        // leaves the first one's hidden.
        waitFor(() -> count(grid) == 5);
        click(item(grid, 2).findViewById(R.id.header));
        assertEquals(View.VISIBLE, item(grid, 2).findViewById(R.id.kuang_img).getVisibility());
        assertEquals(View.INVISIBLE, item(grid, 0).findViewById(R.id.kuang_img).getVisibility());
        click(avator.findViewById(R.id.sure_btn));
        waitFor(avator::isFinishing);
        assertEquals("头像保存成功", ShadowToast.getTextOfLatestToast());
        // Index 2 is saved as server.url() plus /avatar/3.png, so the file names count from one.
        assertEquals(server.url() + "/avatar/3.png", info(student).get("avator").getAsString());
    }

    @Test
    public void teacherVerification() throws Exception {
        JsonObject teacher = register("13800000031", 1, "王老师");
        TestEnv.loginAs(teacher);
        // The provider is registered under the media store authority before the inserts below, so
        // the resolver has a provider to reach.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File back = null;
        for (String side : new String[]{"front", "back"}) {
            File image = File.createTempFile(side, ".jpg");
            // back ends up holding the second file, so its contents can be written after the first
            // upload attempt.
            back = image;
            // the back side is picked empty first
            if (side.equals("front")) Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, image.getPath());
            org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        UpLoadIdCardActivity upload = Robolectric.buildActivity(UpLoadIdCardActivity.class).setup().get();
        waitFor(() -> upload.findViewById(R.id.not_verify_ly).getVisibility() == View.VISIBLE);
        click(upload.findViewById(R.id.upload_btn));
        // Uploading before any photo is picked only gives a toast.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // Each side opens ImageGridActivity for a result. The test builds that activity from the
        // same intent, taps row 0 for the front or row 1 for the back, and hands its result code
        // and intent back to upload.
        for (int picker : new int[]{R.id.zheng_pic, R.id.fan_pic}) {
            click(upload.findViewById(picker));
            ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
            assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
            ImageGridActivity gridActivity = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
            RecyclerView grid = (RecyclerView) ((ViewGroup) gridActivity.findViewById(android.R.id.content)).getChildAt(0);
            // Two rows, one for each inserted file.
            assertEquals(2, count(grid));
            click(item(grid, picker == R.id.zheng_pic ? 0 : 1));
            ShadowActivity result = shadowOf(gridActivity);
            shadowOf(upload).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        }
        assertEquals(View.INVISIBLE, upload.findViewById(R.id.zheng1).getVisibility());
        // the back side is refused: no success is shown and the screen stays
        click(upload.findViewById(R.id.upload_btn));
        waitFor(() -> true);
        assertEquals(false, upload.isFinishing());
        // The screen is still open and the toast text is unchanged, so the zero-byte back file was
        // not accepted.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // Writing bytes into the same file is enough for the next upload; nothing is picked again.
        Files.write(back.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        click(upload.findViewById(R.id.upload_btn));
        waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // ver 2 is the server's state after submission. The lambda turns info's checked exception
        // into an AssertionError because the wait condition cannot throw one.
        waitFor(() -> { try { return info(teacher).get("ver").getAsInt() == 2; } catch (Exception e) { throw new AssertionError(e); } });

        UpLoadIdCardActivity verifying = Robolectric.buildActivity(UpLoadIdCardActivity.class).setup().get();
        waitFor(() -> verifying.findViewById(R.id.verifying_ly).getVisibility() == View.VISIBLE);
        // server.verify sets the review result, -1 here and 1 below. Each result is checked on a
        // newly built screen: -1 shows fail_ly and 1 shows success_ly.
        server.verify(teacher.get("id").getAsInt(), -1); // the back office's review
        UpLoadIdCardActivity failed = Robolectric.buildActivity(UpLoadIdCardActivity.class).setup().get();
        waitFor(() -> failed.findViewById(R.id.fail_ly).getVisibility() == View.VISIBLE);
        click(failed.findViewById(R.id.re_upload_btn));
        // Re-upload switches the same screen back to the not-verified layout at once, with no
        // reload.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.not_verify_ly).getVisibility());
        server.verify(teacher.get("id").getAsInt(), 1);
        UpLoadIdCardActivity verified = Robolectric.buildActivity(UpLoadIdCardActivity.class).setup().get();
        waitFor(() -> verified.findViewById(R.id.success_ly).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rechargeIsNeverPaidHere() throws Exception {
        TestEnv.loginAs(student);
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        waitFor(() -> data.findViewById(R.id.recharge_ly).getVisibility() == View.VISIBLE);
        click(data.findViewById(R.id.recharge_ly));
        // The recharge screen is rebuilt from the intent that the row tap started, which carries
        // the account's phone number.
        Intent intent = shadowOf(data).getNextStartedActivity();
        assertEquals("13800000030", intent.getStringExtra("phone"));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        click(recharge.findViewById(R.id.pay_btn));
        // Paying with nothing ticked only gives a toast.
        assertEquals("请先勾选支付方式", ShadowToast.getTextOfLatestToast());
        click(recharge.findViewById(R.id.year_card));
        click(recharge.findViewById(R.id.ali_box));
        click(recharge.findViewById(R.id.pay_btn));
        // The Alipay attempt ends in the payment-failed toast and the WeChat one in the
        // not-installed toast.
        waitFor(() -> "支付失败,请重新支付或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        click(recharge.findViewById(R.id.wechat_box));
        click(recharge.findViewById(R.id.pay_btn));
        waitFor(() -> "没有安装微信,或版本太低".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt sets a vip value on the server; it stays the empty string.
        assertEquals("", info(student).get("vip").getAsString());
    }

    @Test
    public void contactUs() throws Exception {
        TestEnv.loginAs(student);
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        View content = service.findViewById(android.R.id.content);
        // The QQ text is awaited because the screen fills it after loading; once it is set, the
        // e-mail text is read directly.
        waitFor(() -> text(content, R.id.qq_tv).equals("800012345"));
        assertEquals("service@app.example", text(content, R.id.email_tv));
    }
}
