/*
 * End-to-end checks of the exam screens against the in-process BackendServer. setUp registers a
 * teacher and a student and has the teacher create a class. The student then joins, and the
 * teacher answers the join request, so every test starts from a class with one member. Tests seed
 * data by calling the server directly through with and answer, set preferences with
 * TestEnv.loginAs, and open one activity. They drive it with click, type and pull, and use waitFor
 * so replies have arrived before views, toasts or server data are read.
 */
package com.zensatec.english.module.exam;

import static com.zensatec.english.TestEnv.auth;
import static com.zensatec.english.TestEnv.call;
import static com.zensatec.english.TestEnv.chooseGroup;
import static com.zensatec.english.TestEnv.click;
import static com.zensatec.english.TestEnv.count;
import static com.zensatec.english.TestEnv.item;
import static com.zensatec.english.TestEnv.noMoreData;
import static com.zensatec.english.TestEnv.pull;
import static com.zensatec.english.TestEnv.register;
import static com.zensatec.english.TestEnv.server;
import static com.zensatec.english.TestEnv.started;
import static com.zensatec.english.TestEnv.text;
import static com.zensatec.english.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.TestEnv;
import com.zensatec.english.module.student.MasterActivity;
import com.zensatec.english.module.student.ReviseActivity;
import com.zensatec.english.module.student.TestActivity;
import com.zensatec.english.module.student.WrongActivity;
import com.zensatec.english.module.teacher.CheckStuMistakeActivity;
import com.zensatec.english.module.teacher.ChooseClassDialog;
import com.zensatec.english.module.teacher.ChutiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/** Teachers' tests and questions, students' practice, the wrong-answer, revised and mastered lists, and a student's wrong answers seen by the teacher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * User info objects from registration; auth reads their token and id, and loginAs also reads
     * identity and mobile.
     */
    JsonObject teacher, student;
    String code;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        teacher = register("13800000020", 1, "王老师");
        student = register("13800000021", 2, "小明");
        server.verify(teacher.get("id").getAsInt(), 1);
        // createclass returns the join code as its data string, and the student passes that code
        // to joinclass.
        code = with(teacher, "User/createclass", "schoolname", "实验小学", "classname", "三年级一班").get("data").getAsString();
        with(student, "User/joinclass", "code", code);
        // Joining leaves a message in the teacher's list; the first entry on page 1 is that
        // request, and its id is answered with status 1.
        int request = with(teacher, "Message", "page", 1, "limit", 10).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        with(teacher, "Message/vermsg", "id", request, "status", 1);
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    /**
     * Posts the user's token and uid plus alternating name/value pairs, and call fails the test
     * unless the envelope's code is 1. For example, with(student, "User/joinclass", "code", code)
     * sends token, uid and code. The HashMap copy is needed because auth returns an immutable
     * Map.of. An odd number of pairs throws, and a pair named token or uid overrides the user's
     * value.
     */
    static JsonObject with(JsonObject user, String path, Object... pairs) throws Exception {
        Map<String, Object> params = new HashMap<>(auth(user));
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return call(path, params);
    }

    /**
     * setup takes the activity through create, start, resume and visible, with the intent's extras
     * available to it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** The question ids of group 2 in their fixed order: 跑/run, 游泳/swim, 唱歌/sing. */
    JsonArray bank(int gid) throws Exception {
        // Read as the teacher and indexed by position in the tests: bank(1) starts with 苹果, and
        // bank(3) starts with 红色的.
        return with(teacher, "Examination", "gid", gid).getAsJsonObject("data").getAsJsonArray("subject");
    }

    /** Binds a row's view to another position, as a scrolled list does when it reuses the view. */
    @SuppressWarnings("unchecked")
    static View reuse(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        // The same view object comes back showing position's data, so a test can tell whether
        // state typed into it follows the position or stays with the view.
        return row;
    }

    void answer(int qid, String answer) throws Exception {
        // Submits as the student in practice mode (type 1). Later tests use a wrong answer to fill
        // the wrong-answer list and a right answer to fill the mastered list.
        with(student, "Examination/practicesubmit", "id", qid, "answer", answer, "type", 1);
    }

    @Test
    public void teacherGivesATestToAClass() throws Exception {
        TestEnv.loginAs(teacher);
        // Group 1 opens the question bank, which lists its four questions, each with a tick box.
        QuestionActivity questions = open(QuestionActivity.class, new Intent().putExtra("gid", 1).putExtra("title", "001组"));
        RecyclerView bank = questions.findViewById(R.id.tiku_rv);
        waitFor(() -> count(bank) == 4);
        assertEquals("苹果", text(item(bank, 0), R.id.ques_title));
        // No click has happened yet, so the class picker is a dialog the screen opens by itself.
        ChooseClassDialog classes = (ChooseClassDialog) ShadowDialog.getLatestDialog();
        LinearLayout list = classes.findViewById(R.id.class_ly);
        // Its single check box is the class created in setUp.
        waitFor(() -> list.getChildCount() == 1);
        click(classes.findViewById(R.id.sure_btn)); // nothing ticked yet
        // With no class chosen, submit is refused before any question is looked at.
        click(questions.findViewById(R.id.submit));
        assertEquals("请先点击右上角班级按钮选择班级", ShadowToast.getTextOfLatestToast());

        click(questions.findViewById(R.id.my_class));
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        click(classes.findViewById(R.id.sure_btn));
        // A class is now chosen but no question is ticked, so the second check refuses the
        // submission.
        click(questions.findViewById(R.id.submit));
        assertEquals("选好题目才能提交哦！", ShadowToast.getTextOfLatestToast());
        // unticked before the next 确定: that class gets no test
        click(questions.findViewById(R.id.my_class));
        ((CheckBox) list.getChildAt(0)).setChecked(false);
        click(classes.findViewById(R.id.sure_btn));
        click(questions.findViewById(R.id.submit));
        assertEquals("请先点击右上角班级按钮选择班级", ShadowToast.getTextOfLatestToast());
        click(questions.findViewById(R.id.my_class));
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        click(classes.findViewById(R.id.sure_btn));

        ((CheckBox) item(bank, 1).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) item(bank, 3).findViewById(R.id.checkbox)).setChecked(true);
        // Rows 1 and 3 are ticked, so the test holds two of the four questions.
        click(questions.findViewById(R.id.submit));
        // Waiting for the screen to finish lets the reply arrive before the success toast is read.
        waitFor(questions::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // the student takes it from the Exam tab's 老师出题
        TestEnv.loginAs(student);
        // Type 2 opens the teacher-given test instead of practice; the same gid ties it to the
        // test just submitted.
        TestActivity test = open(TestActivity.class, new Intent().putExtra("type", 2).putExtra("gid", 1)
                .putExtra("name", "老师出题").putExtra("title", "001组"));
        // The counter reads 1/2 because two questions were given, and the first one shown, 書, is
        // expected to be the one ticked at row 1.
        waitFor(() -> text(test.findViewById(R.id.data_ly), R.id.order_num).equals("1/2"));
        assertEquals("书", text(test.findViewById(R.id.data_ly), R.id.content_tv));
    }

    @Test
    public void teacherWritesQuestions() throws Exception {
        TestEnv.loginAs(teacher);
        // ChutiActivity writes one question at a time for group 2.
        ChutiActivity chuti = open(ChutiActivity.class, new Intent().putExtra("gid", 2));
        View content = chuti.findViewById(android.R.id.content);
        type(content, R.id.question_tv, "跳");
        type(content, R.id.answer_tv, "jump");
        click(chuti.findViewById(R.id.submit_btn));
        waitFor(() -> "提交成功，您可以继续出题".equals(ShadowToast.getTextOfLatestToast()));
        // After a save the form is ready for the next question, and its number label moves to 2.
        assertEquals("题目2:", text(content, R.id.no_tv));

        MakeQuesActivity make = open(MakeQuesActivity.class, new Intent().putExtra("gid", 2));
        // The title shows the gid padded to three digits, so 2 becomes 002.
        assertEquals("002组出题页", text(make.findViewById(android.R.id.content), R.id.titleTv));
        RecyclerView rows = make.findViewById(R.id.list_rv);
        View row = item(rows, 0);
        type(row, R.id.question_tv, "走");
        type(row, R.id.answer_tv, "walk");
        click(row.findViewById(R.id.save_btn));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // each row keeps its own text when the list reuses row views
        assertEquals("", text(reuse(rows, row, 29), R.id.question_tv));
        assertEquals("走", text(reuse(rows, row, 0), R.id.question_tv));

        // The server's custom list for group 2 now holds both questions in the order they were
        // written: the ChutiActivity one first with tihao T1, then the saved row with answer walk.
        JsonArray custom = with(teacher, "Examination", "gid", 2).getAsJsonObject("data").getAsJsonArray("custom");
        assertEquals(2, custom.size());
        assertEquals("T1", custom.get(0).getAsJsonObject().get("tihao").getAsString());
        assertEquals("walk", custom.get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void studentPracticesInOrderToTheEnd() throws Exception {
        TestEnv.loginAs(student);
        // Type 1 without a random extra walks group 2's three questions in bank order.
        TestActivity test = open(TestActivity.class, new Intent().putExtra("type", 1).putExtra("gid", 2)
                .putExtra("name", "顺序测试题").putExtra("title", "002组"));
        View data = test.findViewById(R.id.data_ly);
        waitFor(() -> text(data, R.id.order_num).equals("1/3"));
        assertEquals("跑", text(data, R.id.content_tv));
        type(data, R.id.answer_edt, "run");
        click(test.findViewById(R.id.submit_btn));
        // A right answer advances the counter, and the toast is read only once the next question
        // is showing.
        waitFor(() -> text(data, R.id.order_num).equals("2/3"));
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        type(data, R.id.answer_edt, "swam");
        click(test.findViewById(R.id.submit_btn));
        // A wrong answer still advances the counter, and its toast includes the expected answer.
        waitFor(() -> text(data, R.id.order_num).equals("3/3"));
        assertEquals("回答错误，正确答案：swim", ShadowToast.getTextOfLatestToast());
        type(data, R.id.answer_edt, "sing");
        click(test.findViewById(R.id.submit_btn));
        // After the last of the three questions, the empty layout replaces the question area.
        waitFor(() -> "恭喜！您已完成该组全部测试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, test.findViewById(R.id.empty_ly).getVisibility());
        assertEquals(View.GONE, data.getVisibility());
    }

    @Test
    public void randomPracticeAndAnUngivenTest() throws Exception {
        TestEnv.loginAs(student);
        // With random set to 1 the order is not fixed, so the test only checks that the first
        // question belongs to group 2.
        TestActivity random = open(TestActivity.class, new Intent().putExtra("type", 1).putExtra("gid", 2)
                .putExtra("random", 1).putExtra("name", "随机测试题").putExtra("title", "002组"));
        View data = random.findViewById(R.id.data_ly);
        waitFor(() -> text(data, R.id.order_num).equals("1/3"));
        assertTrue(java.util.List.of("跑", "游泳", "唱歌").contains(text(data, R.id.content_tv)));

        // No test has been given on this run's server, so type 2 for group 3 finds nothing and
        // shows the empty layout with a toast.
        TestActivity none = open(TestActivity.class, new Intent().putExtra("type", 2).putExtra("gid", 3)
                .putExtra("name", "老师出题").putExtra("title", "003组"));
        waitFor(() -> "老师还没有布置该组的测试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_ly).getVisibility());
    }

    @Test
    public void wrongAnswerBookFromTheExamTabRevisedAndExported() throws Exception {
        JsonArray bank = bank(1);
        int apple = bank.get(0).getAsJsonObject().get("id").getAsInt();
        // A wrong answer to group 1's first question puts one entry in that group's wrong-answer
        // book.
        answer(apple, "aple");
        TestEnv.loginAs(student);
        // Pointing the server setting at a closed port makes the Exam tab's first page fail.
        TestEnv.network(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.exam_tab));
        RecyclerView exams = main.findViewById(R.id.exam_rv);
        // A count of -1 means the list has no adapter, which is the sign of a first page that
        // failed.
        waitFor(() -> count(exams) == -1);
        TestEnv.network(true);
        // the first page failed: pulling up has nothing to add to, pulling down loads it
        pull((SmartRefreshLayout) exams.getParent(), true);
        waitFor(() -> count(exams) == -1);
        pull((SmartRefreshLayout) exams.getParent(), false);
        waitFor(() -> count(exams) == 3);
        click(main.findViewById(R.id.more));
        // The fragment keeps its popup in a private field, so reflection is used to check it is
        // showing and to reach its list.
        java.lang.reflect.Field field = ExamFragment.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamFragment).findFirst().get());
        assertTrue(popup.isShowing());
        // The popup's first item starts WrongActivity for group 1.
        click(item(popup.getContentView().findViewById(R.id.rcv), 0).findViewById(R.id.cl_item));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WrongActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("gid", 0));

        // Robolectric only records started activities, so the recorded intent is opened by hand.
        WrongActivity wrong = open(WrongActivity.class, intent);
        RecyclerView list = wrong.findViewById(R.id.list_rv);
        waitFor(() -> count(list) == 1);
        View row = item(list, 0);
        // The row shows the student's wrong answer exactly as it was submitted.
        assertEquals("aple", text(row, R.id.answer_tv));

        click(wrong.findViewById(R.id.right_img));
        // Export goes through DownLoadFileUtils; its success toast is the five-character prefix
        // 已保存到 plus a space, followed by the file's absolute path, which substring(5) recovers.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到 "));
        File docx = new File(ShadowToast.getTextOfLatestToast().substring(5));
        // A .docx file is a zip whose main text is in word/document.xml, and the question text
        // must appear there.
        try (ZipFile zip = new ZipFile(docx); InputStream in = zip.getInputStream(zip.getEntry("word/document.xml"))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("苹果"));
        }

        // The fix button opens the row's editor; delivering the right spelling shows 订正正确 and
        // hides the editor again.
        click(row.findViewById(R.id.fix_btn));
        type(row, R.id.fix_edt, "apple");
        click(row.findViewById(R.id.deliver_btn));
        waitFor(() -> "订正正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, row.findViewById(R.id.fix_ly).getVisibility());
    }

    @Test
    public void emptyWrongAnswerBookShowsItsEmptyLayout() throws Exception {
        TestEnv.loginAs(student);
        // Nothing in group 3 was answered, so its wrong-answer book is empty: the empty layout
        // shows its text and the refresh layout is hidden.
        WrongActivity wrong = open(WrongActivity.class, new Intent().putExtra("gid", 3));
        waitFor(() -> wrong.findViewById(R.id.empty_ly).getVisibility() == View.VISIBLE);
        assertEquals("暂无错题集", text(wrong.findViewById(R.id.empty_ly), R.id.empty_text));
        assertEquals(View.GONE, wrong.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void wrongAnswerBookPagesAndChangesGroup() throws Exception {
        // Eleven questions are added to group 2, and each is answered x, which is wrong for all of
        // them. That gives eleven wrong answers, one more than the first page of ten.
        for (int i = 1; i <= 11; i++) with(teacher, "Examination/createex", "gid", 2, "question", "题" + i, "answer", "a" + i);
        for (JsonElement q : with(teacher, "Examination", "gid", 2).getAsJsonObject("data").getAsJsonArray("custom")) {
            answer(q.getAsJsonObject().get("id").getAsInt(), "x");
        }
        TestEnv.loginAs(student);
        WrongActivity wrong = open(WrongActivity.class, new Intent().putExtra("gid", 2));
        RecyclerView list = wrong.findViewById(R.id.list_rv);
        waitFor(() -> count(list) == 10);
        // an editor opened on one question isn't shown on another when the list reuses its view
        View row = item(list, 0);
        click(row.findViewById(R.id.fix_btn));
        type(row, R.id.fix_edt, "a1");
        assertEquals(View.GONE, reuse(list, row, 9).findViewById(R.id.fix_ly).getVisibility());
        // a page that failed on the network is asked for again
        SmartRefreshLayout refresh = wrong.findViewById(R.id.refreshLayout);
        TestEnv.network(false);
        pull(refresh, true);
        // An always-true condition still waits until no request is in flight and the looper is
        // idle, so the failed request has settled.
        waitFor(() -> true);
        TestEnv.network(true);
        pull(refresh, true);
        // The retry brings in the eleventh entry, which shows the failed page was not counted as
        // loaded.
        waitFor(() -> count(list) == 11);
        pull(refresh, true);
        // One more pull finds nothing, so the footer's no-more-data flag is set.
        waitFor(() -> noMoreData(refresh));
        // Picking the first group from the title's dialog clears the flag, so the new list pages
        // from the start.
        chooseGroup(wrong, 0);
        waitFor(() -> !noMoreData(refresh));
    }

    @Test
    public void revisedListShowsTheAttempts() throws Exception {
        // Position 1 of group 2 is 游泳, answered wrongly with swam.
        int swim = bank(2).get(1).getAsJsonObject().get("id").getAsInt();
        answer(swim, "swam");
        // submitrevise takes the wrong-answer entry's own id, not the question id.
        int wrongId = with(student, "Examination/wrongq", "gid", 2, "page", 1, "limit", 10).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        // Two revisions, one wrong and one right, give the attempts list its two rows.
        with(student, "Examination/submitrevise", "id", wrongId, "answer", "swimm");
        with(student, "Examination/submitrevise", "id", wrongId, "answer", "swim");
        TestEnv.loginAs(student);
        // With the server unreachable, the first page fails and the list has no adapter.
        TestEnv.network(false);
        ReviseActivity revise = open(ReviseActivity.class, new Intent().putExtra("gid", 2));
        RecyclerView list = revise.findViewById(R.id.list_rv);
        waitFor(() -> count(list) == -1);
        TestEnv.network(true);
        pull(revise.findViewById(R.id.refreshLayout), true); // nothing to add to yet
        waitFor(() -> count(list) == -1);
        pull(revise.findViewById(R.id.refreshLayout), false);
        waitFor(() -> count(list) == 1);
        View row = item(list, 0);
        assertEquals("游泳", text(row, R.id.content_tv));
        RecyclerView attempts = row.findViewById(R.id.fix_rv);
        assertEquals(2, count(attempts));
        // Attempts are numbered from 1 in submission order, so position 1 holds the second
        // attempt, the right one.
        assertEquals("第2次订正", text(item(attempts, 1), R.id.times_tv));
        assertEquals("swim", text(item(attempts, 1), R.id.answer_tv));
    }

    @Test
    public void masteredListShowsRightAnswers() throws Exception {
        // A right answer to 跑 puts that question in the mastered list.
        answer(bank(2).get(0).getAsJsonObject().get("id").getAsInt(), "run");
        TestEnv.loginAs(student);
        MasterActivity master = open(MasterActivity.class, new Intent().putExtra("gid", 2));
        RecyclerView list = master.findViewById(R.id.list_rv);
        waitFor(() -> count(list) == 1);
        assertEquals("跑", text(item(list, 0), R.id.content_tv));
        assertEquals("run", text(item(list, 0), R.id.answer_tv));
        // paged to its end, then another group: that one pages afresh
        SmartRefreshLayout refresh = master.findViewById(R.id.refreshLayout);
        // With only one entry, the pull up finds no further page.
        pull(refresh, true);
        waitFor(() -> noMoreData(refresh));
        chooseGroup(master, 0);
        waitFor(() -> !noMoreData(refresh));
    }

    @Test
    public void teacherSeesAStudentsWrongAnswers() throws Exception {
        // The student's wrong answer to group 3's first question is what the teacher should see.
        answer(bank(3).get(0).getAsJsonObject().get("id").getAsInt(), "rad");
        TestEnv.loginAs(teacher);
        // sid selects whose wrong answers are listed, and the title extra carries the student's
        // name.
        CheckStuMistakeActivity check = open(CheckStuMistakeActivity.class,
                new Intent().putExtra("sid", student.get("id").getAsInt()).putExtra("title", "小明"));
        RecyclerView list = check.findViewById(R.id.list_rv);
        waitFor(() -> count(list) == 1);
        assertEquals("红色的", text(item(list, 0), R.id.content_tv));
        assertEquals("rad", text(item(list, 0), R.id.answer_tv));
        assertEquals(started(check), null);
    }
}
