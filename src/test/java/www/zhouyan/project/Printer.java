package www.zhouyan.project;

import static www.zhouyan.project.SignedIn.call;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.manager.Conts;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * For tests: the stubs' stand-in network printer on a free port (the user's printer port setting, netport, as
 * UserInfoFragment saves it), saved on the stand-in server as the print settings screen saves a network printer
 * (company/Printconfigsave), with the user's print-at-once options (company/ImmePrintSet), and the print settings
 * the app keeps fetched as the home screen fetches them (ToolPrintIp: company/PrintConfigList).
 */
public final class Printer {

    private Printer() {
    }

    /** printercmd/printpaper: the command set and paper picked (ConstantManager.CMDS, PAPERS); imme: the print-at-once options. */
    public static StandInPrinter start(StandInServer server, String name, int printercmd, int printpaper, UserPrintImmeSet imme)
            throws IOException, InterruptedException {
        File jobs = Files.createTempDirectory("printer-jobs").toFile();
        StandInPrinter printer = StandInPrinter.start(0, Conts.LISENT_PORT, jobs);
        ToolFile.putString(SignedIn.PHONE + "netport", "" + printer.port());
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        DefaultprinterBean saved = new DefaultprinterBean();
        DefaultprinterBean.PrinterinfoBean info = new DefaultprinterBean.PrinterinfoBean();
        info.setPrintername(name);
        saved.setPrinterinfo(info);
        Printconfigstring set = new Printconfigstring();
        set.setPrintercmd(printercmd);
        set.setPrintpaper(printpaper);
        saved.setPrinterset(set);
        PrintconnectBean connect = new PrintconnectBean();
        connect.setConnecttype(1);
        connect.setIpaddress("127.0.0.1");
        saved.setPrintconnect(connect);
        call(api.Printconfigsave(saved));
        call(api.UserPrintImmeSet(imme));
        ToolFile.putString(SignedIn.PHONE + "PrintConfigList", ToolGson.getInstance().toJson(call(api.PrintConfigList()).data));
        return printer;
    }

    /** Waits (idling the main looper) until the printer has taken n jobs, and returns their texts. */
    public static List<String> await(StandInPrinter printer, int n) throws InterruptedException {
        SignedIn.until(() -> printer.texts().size() >= n);
        return printer.texts();
    }
}
