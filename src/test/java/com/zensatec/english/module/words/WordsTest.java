/*
 * Exercises the word screens under Robolectric against the server that TestEnv starts: group list,
 * group detail and word detail. words() and master() call the server directly with the student's
 * auth, so a test can change learning data behind a screen and check that a refresh shows it. The
 * group list is checked twice: for a teacher whose first load fails while the network is off, and
 * for the student, whose group statuses change as words are mastered. The detail tests check the
 * word texts, group switching, paging through words and toggling the mastered state.
 */
package com.zensatec.english.module.words;

import static com.zensatec.english.TestEnv.auth;
import static com.zensatec.english.TestEnv.call;
import static com.zensatec.english.TestEnv.click;
import static com.zensatec.english.TestEnv.count;
import static com.zensatec.english.TestEnv.item;
import static com.zensatec.english.TestEnv.pull;
import static com.zensatec.english.TestEnv.register;
import static com.zensatec.english.TestEnv.text;
import static com.zensatec.english.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Word groups, word lists and word details, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WordsTest {
    JsonObject student;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        student = register("13800000002", 2, "小明");
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    /**
     * Reads group's word list from Word/wlistxs as the student; the tests use each entry's id and
     * status.
     */
    private JsonArray words(int group) throws Exception {
        Map<String, Object> params = new HashMap<>(auth(student));
        params.put("id", group);
        return call("Word/wlistxs", params).getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * Calls Word/zw for one word as the student and ignores the reply; after one call, group 1
     * shows 学习中 instead of 未学习.
     */
    private void master(int wordId) throws Exception {
        Map<String, Object> params = new HashMap<>(auth(student));
        params.put("id", wordId);
        call("Word/zw", params);
    }

    @Test
    public void wordsTabListsGroupsWithTheStudentsStatus() throws Exception {
        TestEnv.loginAs(register("13800000003", 1, "王老师"));
        // The network is off before the screen is set up, so its first page load fails; count
        // gives -1 for the list in that state.
        TestEnv.network(false);
        MainActivity teacherMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView teacherList = teacherMain.findViewById(R.id.wordgroup_rv);
        waitFor(() -> count(teacherList) == -1);
        TestEnv.network(true);
        // the first page failed: pulling up has nothing to add to, pulling down loads it
        pull(teacherMain.findViewById(R.id.refreshLayout), true);
        waitFor(() -> count(teacherList) == -1);
        // pull with true loads more and with false refreshes; only the refresh fills the list,
        // with three groups.
        pull(teacherMain.findViewById(R.id.refreshLayout), false);
        waitFor(() -> count(teacherList) == 3);
        assertEquals("001组", text(item(teacherList, 0), R.id.group_name));
        // A teacher sees no status label on a group.
        assertEquals(View.GONE, item(teacherList, 0).findViewById(R.id.group_status).getVisibility());
        teacherMain.finish();

        TestEnv.loginAs(student);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.wordgroup_rv);
        waitFor(() -> count(list) == 3);
        assertEquals("未学习", text(item(list, 0), R.id.group_status));
        master(words(1).get(0).getAsJsonObject().get("id").getAsInt());
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // A refresh installs a new adapter, so waiting for a different adapter instance marks the
        // reload as done before rows are read.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(refresh, false);
        waitFor(() -> list.getAdapter() != before);
        assertEquals("学习中", text(item(list, 0), R.id.group_status));
        // Mastering the first two words of group 3 makes its row, index 2, show 已学完 after the next
        // refresh.
        for (JsonObject w : new JsonObject[]{words(3).get(0).getAsJsonObject(), words(3).get(1).getAsJsonObject()}) {
            master(w.get("id").getAsInt());
        }
        RecyclerView.Adapter<?> second = list.getAdapter();
        pull(refresh, false);
        waitFor(() -> list.getAdapter() != second);
        assertEquals("已学完", text(item(list, 2), R.id.group_status));
        // load more: page 2 is empty, so there is no more data and the list stays
        pull(refresh, true);
        // Waits for both the layout to return to idle and the list to still hold three rows.
        waitFor(() -> refresh.getState() == RefreshState.None && count(list) == 3);
        waitFor(() -> TestEnv.noMoreData(refresh));
    }

    @Test
    public void groupDetailListsWordsAndSwitchesGroup() throws Exception {
        TestEnv.loginAs(student);
        Intent intent = new Intent().putExtra("id", 1).putExtra("title", "001组");
        // The detail screen takes the group id and title as extras; group 1 lists four words,
        // apple first.
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.words_rv);
        waitFor(() -> count(list) == 4);
        assertEquals("apple", text(item(list, 0), R.id.word_tv));
        // The second line is the phonetic and the meaning joined by a space.
        assertEquals("[ˈæpl] n. 苹果", text(item(list, 0), R.id.other_tv));
        // Switching to position 1 loads 002组, with three words and run first, and updates the
        // shown group name.
        TestEnv.chooseGroup(detail, 1);
        waitFor(() -> count(list) == 3);
        assertEquals("run", text(item(list, 0), R.id.word_tv));
        assertEquals("002组", text(detail.findViewById(android.R.id.content), R.id.group_name));
    }

    @Test
    public void wordDetailPagesAndMarksMastered() throws Exception {
        TestEnv.loginAs(student);
        JsonArray words = words(1);
        // The word id is read from the server list rather than fixed.
        int first = words.get(0).getAsJsonObject().get("id").getAsInt();
        WordDetailActivity detail = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent().putExtra("id", first)).setup().get();
        View content = detail.findViewById(android.R.id.content);
        waitFor(() -> text(content, R.id.word).equals("apple"));
        assertEquals("[ˈæpl]", text(content, R.id.announce));
        assertEquals("n. 苹果", text(content, R.id.meaning));
        assertEquals(2, count(detail.findViewById(R.id.phrase_rv)));
        assertEquals("I eat an apple every day.\n我每天吃一个苹果。", text(item(detail.findViewById(R.id.eg_rv), 0), R.id.content_tv));
        assertEquals("设为掌握", text(content, R.id.master));

        // The button toggles: each click flips both its label and the word's server status, 1 then
        // 0, as words(1) shows.
        click(detail.findViewById(R.id.master));
        waitFor(() -> text(content, R.id.master).equals("已掌握"));
        assertEquals(1, words(1).get(0).getAsJsonObject().get("status").getAsInt());
        click(detail.findViewById(R.id.master));
        waitFor(() -> text(content, R.id.master).equals("设为掌握"));
        assertEquals(0, words(1).get(0).getAsJsonObject().get("status").getAsInt());

        // next and last move through group 1 in list order: apple, book, cat, dog.
        click(detail.findViewById(R.id.next));
        waitFor(() -> text(content, R.id.word).equals("book"));
        click(detail.findViewById(R.id.last));
        waitFor(() -> text(content, R.id.word).equals("apple"));
        for (String next : new String[]{"book", "cat", "dog"}) {
            click(detail.findViewById(R.id.next));
            waitFor(() -> text(content, R.id.word).equals(next));
            // cat has no phrases
            assertEquals(next.equals("cat") ? View.VISIBLE : View.GONE, detail.findViewById(R.id.no_phrase).getVisibility());
        }
        // past the last word: the server's message
        click(detail.findViewById(R.id.next));
        // The toast text comes back from the server, so it is awaited rather than asserted at
        // once.
        waitFor(() -> "没有更多单词了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
