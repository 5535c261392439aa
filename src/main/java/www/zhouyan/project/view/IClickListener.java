/*
 * Single-method callback delivering an int and a String to implementers.
 */
package www.zhouyan.project.view;

public interface IClickListener {
    void onClick(int number, String data);
}
