/*
 * Plain event payload holding an unread count and a message string.
 */
package www.zhouyan.project.bus;

public class EventBus_Config {
public int unReadCount;
public String msg;
}
