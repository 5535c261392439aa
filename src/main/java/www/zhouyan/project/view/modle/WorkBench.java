/*
 * Serializable group of workbench entries: a name plus a list of Function items, each holding an
 * image string, a name and a boolean state. The group itself exposes only getters, while its
 * Function items can be changed through their setters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 工作台分组: a group of workbench tiles.
 */
public class WorkBench implements Serializable {
    private ArrayList<Function> functions;
    private String name;

    public ArrayList<Function> getFunctions() {
        return functions;
    }

    public String getName() {
        return name;
    }

    /**
     * Static nested, so a serialized Function carries no reference to an enclosing WorkBench.
     */
    public static class Function implements Serializable {
        private String img;
        private String name;
        private boolean state;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
