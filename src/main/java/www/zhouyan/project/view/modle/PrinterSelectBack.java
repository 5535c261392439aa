/*
 * Describes what a printer model supports: lists of integer cmds and papers, plus int isbigfont
 * and iscloud values. All are getter-only and stay null or 0 until filled.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 打印机型号: paper sizes and commands a printer supports.
 */
public class PrinterSelectBack implements Serializable {
    private List<Integer> cmds;
    private int isbigfont;
    private int iscloud;
    private List<Integer> papers;

    public List<Integer> getCmds() {
        return cmds;
    }

    public int getIsbigfont() {
        return isbigfont;
    }

    public int getIscloud() {
        return iscloud;
    }

    public List<Integer> getPapers() {
        return papers;
    }
}
