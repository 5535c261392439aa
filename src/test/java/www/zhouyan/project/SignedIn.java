package www.zhouyan.project;

import www.zhouyan.project.view.modle.PicDictSave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import rx.Observable;
import stubs.server.StandInServer;
import www.zhouyan.project.dialog.CircleDialog;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.LoginResponse;

/**
 * For tests: the stand-in server on a free port, signed in with its account (stubs/server.properties) and
 * the prefs ToolLogin.write leaves, the local company database synced (ToolSql), as HomeActivity leaves it.
 */
public final class SignedIn {

    public static final String PHONE = "13800000000";

    private SignedIn() {
    }

    public static StandInServer start() throws InterruptedException {
        return start(false);
    }

    /** paid: the account signs in paid (StandInServer.setPaid, for tests only). */
    public static StandInServer start(boolean paid) throws InterruptedException {
        clicksOn();
        StandInServer server = StandInServer.start(0);
        server.setPaid(paid);
        ToolFile.putString("sp_user_name", PHONE);
        LoginResponse r = call(RetrofitManager.getInstance().getApiService(server.url())
                .login_v5(new LoginPost(PHONE, "123456"))).data;
        ToolFile.putString(PHONE + "api", r.getApihost());
        ToolFile.putString(PHONE + "orderhost", r.getOrderhost());
        ToolFile.putString(PHONE + "snaphost", r.getSnaphost());
        ToolFile.putString(PHONE + "authorization", r.getMac());
        ToolFile.putString(PHONE + "sguid", r.getSguid());
        ToolFile.putString(PHONE + "sname", r.getSname());
        ToolFile.putString(PHONE + "cid", r.getCid() + "");
        ToolFile.putString(PHONE + "cname", r.getCname());
        ToolFile.putString(PHONE + "uname", r.getUname());
        ToolFile.putString(PHONE + "cguid", r.getCguid());
        ToolFile.putBoolean(PHONE + "ispay", r.getRemainday() > 0);
        ToolFile.putString(PHONE + "flag", "1");
        sync();
        return server;
    }

    /**
     * ButterKnife's debounce, shared by all its click listeners, takes clicks again by a message on the main looper.
     * Robolectric drops that message when a test ends before it runs (one that fails in a click, say), and every
     * later test's clicks would be dropped: the app starts anew with clicks on.
     */
    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app's local-database sync (ToolSql) and waits until it reports itself complete. */
    public static void sync() throws InterruptedException {
        ToolSql.getInstance().sql(1, null);
        int i = 0;
        do {
            idle(); // the sync may start from a message on the main looper
        } while (!ToolSql.getInstance().isComplete() && ++i < 1000);
        assertTrue("sync complete", ToolSql.getInstance().isComplete());
    }

    /** Makes a call as the app's screens do and waits for the reply. */
    public static <T> GlobalResponse<T> call(Observable<GlobalResponse<T>> call) throws InterruptedException {
        final List<GlobalResponse<T>> replies = new ArrayList<>();
        RetrofitManager.getInstance().toSubscribe(call.map(new HttpResultFuncAll<GlobalResponse<T>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<T>>() {
                    @Override
                    public void onNext(GlobalResponse<T> reply) {
                        replies.add(reply);
                    }
                }, null, false, "test"));
        until(() -> !replies.isEmpty());
        assertEquals("reply (shown: " + ShadowToast.getTextOfLatestToast() + ")", 1, replies.size());
        return replies.get(0);
    }

    /** Idles the main looper (where the replies arrive) until the condition holds, at most ~10 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Idles until no loading dialog (ProgressSubscriber's CircleDialog) shows: the screen's calls are answered. */
    public static void loaded() throws InterruptedException {
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CircleDialog && d.isShowing()));
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** The texts of the latest dialog, or "none". */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog.getWindow() == null ? "none" : texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the latest dialog's view showing the text (e.g. its confirm button "确定"). */
    public static void clickInDialog(String text) throws InterruptedException {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' in " + dialog(), button != null);
        button.performClick();
        idle();
    }

    /** Clicks the view showing the text, or its nearest ancestor that takes clicks (a list row). */
    public static void clickText(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertTrue("no '" + text + "' in " + texts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Lays a view out on a 1080 × 1920 screen, which binds a list's rows. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text under the view, separated by '|'. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static void click(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in: " + texts(dialog.getWindow().getDecorView()));
        }
        v.performClick();
    }

    public static ArrayList<PicDictSave> dict(String guid, String name) {
        PicDictSave d = new PicDictSave(name);
        d.setGuid(guid);
        d.setDguid(guid);
        ArrayList<PicDictSave> list = new ArrayList<>();
        list.add(d);
        return list;
    }
}
