/*
 * Runs the teacher and student features end to end. Each test starts TestEnv with a newly
 * registered teacher (type 1) and student (type 2), sets up server state through direct API calls
 * made with with(), then logs one user in and drives the screens. with() adds the given user's
 * auth parameters to each call, so the same helper can act for either side. classWithRequest
 * builds a verified teacher's class with the student's join request, and classWithStudent goes on
 * to agree to that request. Screens are checked through RecyclerView counts, item text and the
 * next started intent, which open() replays to reach the following screen.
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.TestEnv;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.module.student.JoinClassActivity;
import com.zensatec.english.module.student.TestActivity;
import com.zensatec.english.module.teacher.CreateClassActivity;
import com.zensatec.english.module.teacher.ManageClassActivity;
import com.zensatec.english.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The Me tab, messages, chat, and classes (created, found, joined, managed), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /**
     * Both are set anew in setUp for each test to the user objects that register() returned; id()
     * reads their "id" field.
     */
    JsonObject teacher, student;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        // The second argument is the type: 1 for the teacher and 2 for the student.
        teacher = register("13800000010", 1, "王老师");
        student = register("13800000011", 2, "小明");
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    /**
     * A user object without "id" makes get return null, so this call throws a
     * NullPointerException.
     */
    static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /**
     * Copies auth(user) into a new HashMap so the added pairs stay out of the map auth returned.
     * It then reads pairs as key, value, key, value; for example, with(teacher, "Message", "page",
     * 1, "limit", 10) sends the auth fields plus page=1 and limit=10. An odd count reads past the
     * end of the array, and a key that is not a String fails the cast.
     */
    static JsonObject with(JsonObject user, String path, Object... pairs) throws Exception {
        Map<String, Object> params = new HashMap<>(auth(user));
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return call(path, params);
    }

    /** A verified teacher's class, the student asking to join (its request message id returned). */
    String classWithRequest() throws Exception {
        // The teacher is verified first; createclass hands back the new class code as the "data"
        // string.
        server.verify(id(teacher), 1);
        String code = with(teacher, "User/createclass", "schoolname", "实验小学", "classname", "三年级一班").get("data").getAsString();
        with(student, "User/joinclass", "code", code);
        // The value returned is the class code; callers that need the request message look it up
        // in the teacher's messages.
        return code;
    }

    String classWithStudent() throws Exception {
        String code = classWithRequest();
        // At this point the join request is the teacher's only message, so item 0 of page 1 is
        // that request; status 1 agrees to it and makes the student a member.
        int request = with(teacher, "Message", "page", 1, "limit", 10).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        with(teacher, "Message/vermsg", "id", request, "status", 1);
        return code;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Takes a whole intent, usually one captured from getNextStartedActivity, unlike the
     * phone-only open in the login tests.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void meTabShowsTheUserAndTheUnreadCount() throws Exception {
        TestEnv.loginAs(teacher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.me_tab));
        // An unverified teacher sees the unverified label, and both unread counters stay hidden.
        waitFor(() -> "教师(未验证)".equals(((android.widget.TextView) main.findViewById(R.id.type_tv)).getText().toString()));
        assertEquals("13800000010", ((android.widget.TextView) main.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.msg_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.info_num).getVisibility());

        // Verification and the student's message are set up on the server after the tab has
        // loaded, so nothing changes on screen until the event is posted.
        server.verify(id(teacher), 1);
        with(student, "Common/sendmsg", "send", id(teacher), "content", "老师好");
        // a message read elsewhere makes the Me tab (registered with EventBus) reload
        EventBus.getDefault().post(new MessageEvent("msg_status_update"));
        waitFor(() -> main.findViewById(R.id.msg_tv).getVisibility() == View.VISIBLE);
        // One unread message shows as "1" both on the Me tab and on the info_num badge.
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.msg_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.info_num).getVisibility());
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.info_num)).getText().toString());
        // a new launch shows the badge before the Me tab is opened
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> launched.findViewById(R.id.info_num).getVisibility() == View.VISIBLE);
        // After the reload the label drops the unverified mark and the verify flag is saved, which
        // MyClassActivity relies on later.
        assertEquals("教师", ((android.widget.TextView) main.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(1, SpUtils.getInt("verify", 0));
        // Each of these clicks is checked only by the name of the activity it starts.
        click(main.findViewById(R.id.msg_btn));
        assertEquals(MyMessageActivity.class.getName(), started(main));
        click(main.findViewById(R.id.edit_btn));
        assertEquals(MyDataActivity.class.getName(), started(main));
    }

    @Test
    public void teacherReadsAndAgreesToAJoinRequestOnce() throws Exception {
        String code = classWithRequest();
        TestEnv.loginAs(teacher);
        // With the network off, the first page load fails, which count reports as -1 for this
        // list.
        TestEnv.network(false);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.msg_rv);
        waitFor(() -> count(list) == -1);
        TestEnv.network(true);
        // the first page failed: pulling up has nothing to add to, pulling down loads it
        TestEnv.pull(messages.findViewById(R.id.refreshLayout), true);
        waitFor(() -> count(list) == -1);
        TestEnv.pull(messages.findViewById(R.id.refreshLayout), false);
        // A pull-down with the network back brings in the one join request.
        waitFor(() -> count(list) == 1);
        assertEquals("未读", text(item(list, 0), R.id.status_tv));
        // The row click only starts MessageDetailActivity; the captured intent is replayed here
        // and reused for the second detail screen.
        click(item(list, 0).findViewById(R.id.msg_ly));
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());

        MessageDetailActivity detail = open(MessageDetailActivity.class, intent);
        waitFor(() -> detail.findViewById(R.id.join_ly).getVisibility() == View.VISIBLE);
        assertEquals("小明申请加入实验小学三年级一班", text(detail.findViewById(R.id.join_ly), R.id.join_content));
        click(detail.findViewById(R.id.agree_btn));
        waitFor(detail::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // The student's first class now carries the code, which shows the agreement reached the
        // server.
        assertEquals(code, with(student, "User/getmyclassxs", new Object[0]).getAsJsonArray("data").get(0).getAsJsonObject().get("code").getAsString());

        // the buttons stay: a second answer is refused
        MessageDetailActivity again = open(MessageDetailActivity.class, intent);
        click(again.findViewById(R.id.ignore_btn));
        // Gives the ignore request 500 ms of wall-clock time to come back before checking that the
        // screen stayed open.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(false, again.isFinishing());
        // Still exactly one class, so the refused ignore did not remove the membership.
        assertEquals(1, with(student, "User/getmyclassxs", new Object[0]).getAsJsonArray("data").size());

        // read now, then deleted; pulling up finds no more
        TestEnv.pull(messages.findViewById(R.id.refreshLayout), false);
        // Opening the detail marked the message as read, which the reloaded row shows.
        waitFor(() -> count(list) == 1 && "已读".equals(text(item(list, 0), R.id.status_tv)));
        click(again.findViewById(R.id.del_tv));
        waitFor(again::isFinishing);
        assertEquals("消息删除成功", ShadowToast.getTextOfLatestToast());
        TestEnv.pull(messages.findViewById(R.id.refreshLayout), false);
        // After the delete, a reload finds no messages at all.
        waitFor(() -> count(list) == 0);
    }

    @Test
    public void teacherIgnoresARequest() throws Exception {
        classWithRequest();
        TestEnv.loginAs(teacher);
        int request = with(teacher, "Message", "page", 1, "limit", 10).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        // Opens the detail directly with the request id and type 2, the type a join request
        // carries as studentFindsAndAsksToJoinAClass checks.
        MessageDetailActivity detail = open(MessageDetailActivity.class, new Intent().putExtra("id", request).putExtra("type", 2));
        click(detail.findViewById(R.id.ignore_btn));
        waitFor(detail::isFinishing);
        // Ignoring the request leaves the student in no class.
        assertEquals(0, with(student, "User/getmyclassxs", new Object[0]).getAsJsonArray("data").size());
    }

    @Test
    public void chatBetweenStudentAndTeacher() throws Exception {
        classWithStudent();
        TestEnv.loginAs(student);
        MyClassActivity classes = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        RecyclerView list = classes.findViewById(R.id.class_rv);
        // classWithStudent made the student a member, so the list has one row whose connect button
        // puts the teacher's id in "send".
        waitFor(() -> count(list) == 1);
        click(item(list, 0).findViewById(R.id.connect_btn));
        Intent intent = shadowOf(classes).getNextStartedActivity();
        assertEquals(id(teacher), intent.getIntExtra("send", 0));

        ChatActivity chat = open(ChatActivity.class, intent);
        RecyclerView lines = chat.findViewById(R.id.chat_rv);
        // A new conversation starts empty.
        waitFor(() -> count(lines) == 0);
        type(chat, R.id.content_edt, "老师好");
        click(chat.findViewById(R.id.send_btn));
        waitFor(() -> count(lines) == 1);
        View mine = item(lines, 0);
        // The sender's own line hides left_chat and shows its text in send_content_tv; the
        // teacher's copy below uses rec_content_tv.
        assertEquals(View.GONE, mine.findViewById(R.id.left_chat).getVisibility());
        assertEquals("老师好", text(mine, R.id.send_content_tv));

        // the teacher gets a chat message that opens the same conversation, seen from the other side
        TestEnv.loginAs(teacher);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView msgs = messages.findViewById(R.id.msg_rv);
        // The teacher sees two messages, the join request from setup and the chat message, with
        // the chat expected at position 0.
        waitFor(() -> count(msgs) == 2);
        click(item(msgs, 0).findViewById(R.id.msg_ly));
        Intent back = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), back.getComponent().getClassName());
        // Seen from the teacher's side, "send" holds the student's id.
        assertEquals(id(student), back.getIntExtra("send", 0));
        ChatActivity teacherChat = open(ChatActivity.class, back);
        RecyclerView teacherLines = teacherChat.findViewById(R.id.chat_rv);
        waitFor(() -> count(teacherLines) == 1);
        assertEquals("老师好", text(item(teacherLines, 0), R.id.rec_content_tv));
        // Deleting the received line removes it from the list and toasts.
        click(item(teacherLines, 0).findViewById(R.id.rec_del_btn));
        waitFor(() -> count(teacherLines) == 0);
        assertEquals("消息删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myClassesOfATeacherAndAStudent() throws Exception {
        String code = classWithStudent();
        TestEnv.loginAs(teacher);
        MyClassActivity mine = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.class_rv);
        waitFor(() -> count(list) == 1);
        // The class number is shown with the "班级号：" prefix before the code.
        assertEquals("班级号：" + code, text(item(list, 0), R.id.class_no));
        // For a teacher, tapping a class opens ManageClassActivity carrying that class's code.
        click(item(list, 0).findViewById(R.id.class_item));
        Intent manage = shadowOf(mine).getNextStartedActivity();
        assertEquals(ManageClassActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(code, manage.getStringExtra("code"));

        TestEnv.loginAs(student);
        MyClassActivity theirs = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        RecyclerView stuList = theirs.findViewById(R.id.class_rv);
        waitFor(() -> count(stuList) == 1);
        assertEquals("班主任：王老师", text(item(stuList, 0), R.id.teacher_tv));
        // For a student, the paper button opens TestActivity with type 2.
        click(item(stuList, 0).findViewById(R.id.paper_btn));
        Intent test = shadowOf(theirs).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(2, test.getIntExtra("type", 0));
    }

    @Test
    public void onlyAVerifiedTeacherCreatesAndEditsAClass() throws Exception {
        TestEnv.loginAs(teacher);
        MyClassActivity mine = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        click(mine.findViewById(R.id.add_class));
        // The local verify flag is not set yet, so the add button only toasts.
        assertEquals("非常抱歉，您的身份暂未验证通过，目前不能创建班级！", ShadowToast.getTextOfLatestToast());

        server.verify(id(teacher), 1);
        SpUtils.putInt("verify", 1); // as the Me tab leaves it for a verified teacher
        click(mine.findViewById(R.id.add_class));
        // started() gives only a class name, so the creation screen is built again with no extras,
        // which is the create case.
        assertEquals(CreateClassActivity.class.getName(), started(mine));
        CreateClassActivity create = Robolectric.buildActivity(CreateClassActivity.class).setup().get();
        type(create, R.id.school_edt, "实验小学");
        type(create, R.id.class_edt, "三年级一班");
        click(create.findViewById(R.id.create_btn));
        waitFor(create::isFinishing);
        assertEquals("创建班级成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = mine.findViewById(R.id.class_rv);
        // The class list is expected to reload after the creation and show one row.
        waitFor(() -> count(list) == 1);
        // The new code is read from the server, because the create screen gives nothing back to
        // the test.
        String code = with(teacher, "User/getmyclass", new Object[0]).getAsJsonArray("data").get(0).getAsJsonObject().get("code").getAsString();

        // A "kind" of 1 together with the code and title switches the same screen to editing that
        // class.
        CreateClassActivity edit = open(CreateClassActivity.class,
                new Intent().putExtra("title", "修改班级").putExtra("kind", 1).putExtra("code", code));
        type(edit, R.id.school_edt, "实验小学");
        type(edit, R.id.class_edt, "三年级二班");
        click(edit.findViewById(R.id.create_btn));
        waitFor(edit::isFinishing);
        assertEquals("修改班级成功", ShadowToast.getTextOfLatestToast());
        // School and class names are shown joined in school_tv: "实验小学" followed by "三年级二班".
        waitFor(() -> count(list) == 1 && text(item(list, 0), R.id.school_tv).equals("实验小学三年级二班"));
    }

    @Test
    public void studentFindsAndAsksToJoinAClass() throws Exception {
        server.verify(id(teacher), 1);
        String code = with(teacher, "User/createclass", "schoolname", "实验小学", "classname", "三年级一班").get("data").getAsString();
        TestEnv.loginAs(student);
        JoinClassActivity join = Robolectric.buildActivity(JoinClassActivity.class).setup().get();
        // A code certain to differ from the real one: "888888" if the real code is "999999",
        // otherwise "999999".
        type(join, R.id.class_edt, "999999".equals(code) ? "888888" : "999999");
        click(join.findViewById(R.id.find_class));
        // A code with no class shows the nothing view and keeps the result view hidden.
        waitFor(() -> join.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, join.findViewById(R.id.result_ry).getVisibility());

        type(join, R.id.class_edt, code);
        click(join.findViewById(R.id.find_class));
        waitFor(() -> join.findViewById(R.id.result_ry).getVisibility() == View.VISIBLE);
        // A found class shows its teacher's name before the join button is used.
        assertEquals("王老师", ((android.widget.TextView) join.findViewById(R.id.teacher_tv)).getText().toString());
        click(join.findViewById(R.id.join_btn));
        waitFor(() -> "添加成功，请等待老师批准！".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray requests = with(teacher, "Message", "page", 1, "limit", 10).getAsJsonObject("data").getAsJsonArray("list");
        // The teacher's newest message is the join request, which has type 2.
        assertEquals(2, requests.get(0).getAsJsonObject().get("type").getAsInt());
        // Asking a second time for the same class is refused with a different toast.
        click(join.findViewById(R.id.join_btn));
        waitFor(() -> "已申请，请等待老师批准".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teacherManagesAClass() throws Exception {
        String code = classWithStudent();
        TestEnv.loginAs(teacher);
        ManageClassActivity manage = open(ManageClassActivity.class, new Intent().putExtra("code", code));
        RecyclerView students = manage.findViewById(R.id.student_rv);
        // The student who was agreed in classWithStudent is listed, along with the class name and
        // code.
        waitFor(() -> count(students) == 1);
        assertEquals("实验小学三年级一班", ((android.widget.TextView) manage.findViewById(R.id.class_name)).getText().toString());
        assertEquals(code, ((android.widget.TextView) manage.findViewById(R.id.class_no)).getText().toString());
        assertEquals("小明", text(item(students, 0), R.id.name_tv));
        // The student row's message button opens ChatActivity aimed at that student's id.
        click(item(students, 0).findViewById(R.id.msg_btn));
        Intent chat = shadowOf(manage).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(student), chat.getIntExtra("send", 0));

        // Removing the student goes through a confirm dialog, and the list empties once the server
        // drops them.
        click(item(students, 0).findViewById(R.id.del_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> count(students) == 0);

        // Dissolving the class also needs the dialog; afterwards the teacher has no classes left
        // on the server.
        click(manage.findViewById(R.id.logout_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        waitFor(manage::isFinishing);
        assertEquals("班级已被注销", ShadowToast.getTextOfLatestToast());
        assertEquals(0, with(teacher, "User/getmyclass", new Object[0]).getAsJsonArray("data").size());
    }
}
