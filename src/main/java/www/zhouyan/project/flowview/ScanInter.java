/*
 * Callback that receives the text confirmed in the floating scan keypad.
 */
package www.zhouyan.project.flowview;

public interface ScanInter {
	public  void scanback(String scan);
}
