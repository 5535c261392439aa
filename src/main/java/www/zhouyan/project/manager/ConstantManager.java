package www.zhouyan.project.manager;

import java.io.File;

import www.zhouyan.project.app.MyApplication;

/**
 * App-wide constants: storage folders and the names of printer papers and printer command sets.
 */
public class ConstantManager {

    /**
     * Root folder of the app's files on external storage (falls back to internal files); PDFs and
     * other shared files go to path + "/ls".
     */
    public static final String path = rootPath();

    /**
     * Cache folder (pictures taken, signatures, compressed uploads); wiped at logout and an hour
     * after login.
     */
    public static final String cachePath = path + "/ls/cache/";

    /**
     * 纸张: display names of the paper ids (PrinterSelectBack.papers, Printconfigstring.printpaper),
     * as the printer models in PrintListFragment pair them: 0 remote printing (no paper), 1 57mm,
     * 2 80mm, 3 110mm, 4-7 the dot-matrix three-part forms.
     */
    public static final String[] PAPERS = {"无", "58mm", "80mm", "110mm", "三联单", "三联单小", "三联单小(190)", "三联单(三等分)"};

    /**
     * 打印指令: display names of the printer command ids (PrinterSelectBack.cmds, Printconfigstring.printercmd):
     * 1 remote printing, 2 label/thermal-transfer, 3 dual-use thermal, 4 portable, 5 thermal
     * receipt (ESC/POS, sent straight to the printer), 6 dot matrix, 7 dual-use thermal A/cloud.
     */
    public static final String[] CMDS = {"无", "远程打印", "标签(热转印)", "热敏两用", "便携式", "热敏票单", "针式打印机", "热敏两用(A款)"};

    private static String rootPath() {
        MyApplication app = MyApplication.getInstance();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
