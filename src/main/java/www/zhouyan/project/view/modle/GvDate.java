package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 工作台/菜单格子: one tile of a grid menu (num is the action id, img the drawable name).
 */
public class GvDate implements Serializable {
    private String img;
    private String name;
    private int num;
    private boolean state;

    public GvDate(int num, String name, String img) {
        this.num = num;
        this.name = name;
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public boolean isState() {
        return state;
    }
}
