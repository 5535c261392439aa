/*
 * Public fields with no accessors; senduser starts with a fixed preset value.
 */
package www.zhouyan.project.view.modle;

public class LogSave {
    public String username;
    public String text;
    public String senduser = "10000000000|sampleuser";
}
