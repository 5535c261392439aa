/*
 * Plain data holder with public fields for an unread count and a message string.
 */
package www.zhouyan.project.utils;

/**
 * EventBus发送内容
 */

public class EventBus_Config {
    public int unReadCount;//未读数
    public String msg;
}
