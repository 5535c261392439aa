/*
 * Holds the int codes for refreshing data (1) and loading data (2).
 */
package www.zhouyan.project.utils;

public class RefreshParams {
    /**
     * 刷新数据
     */
    public static final int REFRESH_DATA = 1;
    /**
     * 加载数据
     */
    public static final int LOAD_DATA = 2;
}
