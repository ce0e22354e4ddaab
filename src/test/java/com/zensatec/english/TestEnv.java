package com.zensatec.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.server.BackendServer;
import com.zensatec.english.utils.SpUtils;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The server stand-in in-process on a free port, the setting pointed at it, and small helpers. */
public class TestEnv {
    public static BackendServer server;

    public static void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        System.setProperty("english.server", server.url());
    }

    public static void stop() {
        server.stop();
    }

    /** Takes the network down (nothing listens on port 1) or brings it back. */
    public static void network(boolean up) {
        System.setProperty("english.server", up ? server.url() : "http://127.0.0.1:1");
    }

    /** Picks one of the three groups from the group dialog that the screen's title opens. */
    public static void chooseGroup(Activity screen, int position) throws Exception {
        click(screen.findViewById(R.id.name_ly));
        GroupDialog dialog = (GroupDialog) ShadowDialog.getLatestDialog();
        RecyclerView groups = dialog.findViewById(R.id.group_rv);
        waitFor(() -> count(groups) == 3);
        click(item(groups, position).findViewById(R.id.group_ry));
    }

    /** Whether a list's footer says there is no more data. */
    public static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            Field field = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the condition holds with no request in flight and every reply delivered. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            boolean quiet = OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /**
     * Clicks as a user would: ButterKnife's debounce re-arms through the main looper, which each
     * test starts afresh, so it is re-armed first.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull to refresh (or, with loadMore, a pull up) reaching the layout's listener: the gesture's
     * animation never settles under Robolectric's looper.
     */
    public static void pull(SmartRefreshLayout layout, boolean loadMore) throws Exception {
        Field field = com.scwang.smart.refresh.layout.SmartRefreshLayout.class
                .getDeclaredField(loadMore ? "mLoadMoreListener" : "mRefreshListener");
        field.setAccessible(true);
        Object listener = field.get(layout);
        if (loadMore) ((OnLoadMoreListener) listener).onLoadMore(layout);
        else ((OnRefreshListener) listener).onRefresh(layout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at a position of a list, after a layout pass. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Calls the stand-in directly (as another device would) and returns the envelope's data. */
    public static JsonObject call(String path, Map<String, Object> params) throws Exception {
        Request request = new Request.Builder().url(server.url() + "/index/" + path)
                .post(RequestBody.create(new Gson().toJson(params), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertEquals(envelope.toString(), 1, envelope.get("code").getAsInt());
            return envelope;
        }
    }

    /** Registers a user through the SMS code (type 1 teacher, 2 student); returns its userinfo. */
    public static JsonObject register(String phone, int type, String name) throws Exception {
        call("Sms/send", Map.of("phone", phone));
        call("Login", Map.of("phone", phone, "code", server.smsCode(phone)));
        return call("Login/information", Map.of("phone", phone, "username", name, "sex", 1, "type", type,
                "year", "2000", "month", "01", "pwd", "secret1")).getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    /** Leaves the preferences as a login does, consent already given. */
    public static void loginAs(JsonObject userinfo) {
        SpUtils.putInt("showPerDialog", 0);
        SpUtils.putString("islogin", "0");
        SpUtils.putString("token", userinfo.get("token").getAsString());
        SpUtils.putString("uid", userinfo.get("id").getAsString());
        SpUtils.putInt("type", userinfo.get("identity").getAsInt());
        SpUtils.putString("phone", userinfo.get("mobile").getAsString());
    }

    public static Map<String, Object> auth(JsonObject userinfo) {
        return Map.of("token", userinfo.get("token").getAsString(), "uid", userinfo.get("id").getAsString());
    }

    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
