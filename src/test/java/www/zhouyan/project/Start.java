package www.zhouyan.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.manager.Conts;

/**
 * Starts the program in its host, Robolectric: brings up the stand-in server and the stand-in network printer, lets Robolectric create the
 * app's own Application from the manifest, launches the manifest's launcher activity, logs in through the
 * login screen's own fields and button with the stand-in's account, and shows each screen reached: its
 * visible texts on the console and a drawing in target/screens/*.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h720dp")
public class Start {

    @Test
    public void run() throws Exception {
        // A fixed port rather than a free one. The server is started before any activity exists,
        // so the login click has something to answer it.
        StandInServer server = StandInServer.start(8089);
        // the network printer beside it: jobs on 9100 (the app's default printer port), the search on Conts.LISENT_PORT
        StandInPrinter printer = StandInPrinter.start(9100, Conts.LISENT_PORT, new File("target/printer-jobs"));
        // Whatever fails below, the finally block still stops the printer and then the server.
        try {
            Application app = org.robolectric.RuntimeEnvironment.getApplication();
            // The launcher comes from the package manager's launch intent, so the test follows
            // whatever activity the manifest names rather than a hard-coded class.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist and
            // its first requests have been sent.
            Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
            settle();
            show(login, "1-login");

            Properties account = new Properties();
            try (InputStream in = new java.io.FileInputStream("stubs/server.properties")) {
                account.load(new java.io.InputStreamReader(in, "UTF-8"));
            }
            View root = login.getWindow().getDecorView();
            ((EditText) root.findViewById(R.id.met_login_phone)).setText(account.getProperty("mobile"));
            ((EditText) root.findViewById(R.id.met_login_password)).setText(account.getProperty("password"));
            // The click only sends the login request. The reply comes back through the main
            // looper, which the loop below idles.
            root.findViewById(R.id.bt_login).performClick();

            Intent next = null;
            // Polls up to 400 settle rounds, each sleeping about 100 ms in all, so the wait tops
            // out near 40 s. getNextStartedActivity removes the intent it returns, so each started
            // activity is seen once.
            for (int i = 0; i < 400 && next == null; i++) {
                settle();
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                // Before failing, the stuck login screen is drawn and the latest dialog's texts
                // are printed, to show what the app answered instead.
                show(login, "1-login-after");
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    System.out.println("===== dialog");
                    texts(dialog.getWindow().getDecorView());
                }
                throw new AssertionError("the login opened no screen");
            }
            Activity home = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(home, "2-home");
            // tabs and names are paired by index. A tab missing from the layout is skipped without
            // shifting the pairing.
            int[] tabs = {R.id.rb_file, R.id.rb_work, R.id.rb_set, R.id.rb_home};
            String[] names = {"3-goods", "4-customers", "5-documents", "6-workbench"};
            for (int i = 0; i < tabs.length; i++) {
                View tab = home.findViewById(tabs[i]);
                if (tab == null) continue;
                tab.performClick();
                settle();
                show(home, names[i]);
            }
            home.findViewById(R.id.btn_export).performClick();
            settle();
            // A null intent here means the export button opened no screen; the run still passes
            // without drawing 7-centre.
            Intent centre = shadowOf(app).getNextStartedActivity();
            if (centre != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(
                        centre.getComponent().getClassName()).asSubclass(Activity.class), centre).setup().get();
                settle();
                show(screen, "7-centre");
            }
        } finally {
            printer.stop();
            server.stop();
        }
    }

    /** Lets the main looper run what the network threads posted to it. */
    private static void settle() throws InterruptedException {
        // Five rounds, because a message handled in one round may post another. Each round also
        // sleeps 20 ms of real time so the network threads can deliver.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("===== " + name + ": " + activity.getClass().getSimpleName());
        texts(root);
        // A root that has not been laid out reports size 0, and createBitmap rejects a zero size,
        // so the drawing falls back to 800 × 1440.
        int w = root.getWidth() > 0 ? root.getWidth() : 800, h = root.getHeight() > 0 ? root.getHeight() : 1440;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode the canvas renders real pixels, so the PNG shows the screen as
        // drawn.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(drawn to target/screens/" + name + ".png)");
    }

    private static void texts(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint instead, so an unfilled EditText still shows what it
            // asks for. Newlines are flattened so each text stays on one console line.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) System.out.println("  " + s.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
        }
    }
}
