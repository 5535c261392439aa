package www.zhouyan.project;

import www.zhouyan.project.app.MyApplication;

/**
 * For tests (@Config(application = AtStandIn.class)): the app with its login host (string login_host, port 8089, kept
 * for the README start) at the test's stand-in server, for the screens that call the login host themselves
 * (company/InfoMobile, pay/pstypeinfo, app/AppURL).
 */
public class AtStandIn extends MyApplication {

    public static String loginHost;

    @Override
    public String getApi() {
        return loginHost;
    }
}
