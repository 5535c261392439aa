package www.zhouyan.project.view.modle;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 模板图片分类: one category of the clip-art pictures kept in the assets folder named filename,
 * with its pictures (chidens) loaded on demand.
 */
public class MainTempPic {
    private String name;
    private int id;
    private String filename;
    private boolean flag;
    private ArrayList<child> chidens;

    public MainTempPic(String name, int id, String filename) {
        this.name = name;
        this.id = id;
        this.filename = filename;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ArrayList<child> getChidens() {
        return chidens;
    }

    public void setChidens(ArrayList<child> chidens) {
        this.chidens = chidens;
    }

    /**
     * One picture of a category: the decoded bitmap, its index in the folder and its asset path.
     */
    public static class child {
        private Bitmap bitmap;
        private int id;
        private String path;

        public child(Bitmap bitmap, int id, String path) {
            this.bitmap = bitmap;
            this.id = id;
            this.path = path;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
