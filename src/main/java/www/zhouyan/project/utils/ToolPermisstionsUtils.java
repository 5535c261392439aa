/*
 * A single shared instance answers whether the current user's role string, a JSON list of
 * permission ids, contains a given id, ignoring case.
 */
package www.zhouyan.project.utils;

import java.util.ArrayList;

import www.zhouyan.project.app.MyApplication;

/**
 * 权限factory
 */
public class ToolPermisstionsUtils {

    private static final ToolPermisstionsUtils INSTANCE = new ToolPermisstionsUtils();

    public static ToolPermisstionsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Last non-null role string seen; it is kept across calls, so a later lookup that finds
     * nothing reuses it.
     */
    String roleString;

    /**
     * 判断是否有相同的权限id
     */
    public boolean getPermissions(String permisstionString) {

        if (MyApplication.getInstance().getPermisstionsUtils() == null) {
            MyApplication.getInstance().setPermisstionsUtils();
        }

        String phone = ToolFile.getString("sp_user_name");
        String roleString = ToolFile.getString(phone + "roleString", null);
        if (roleString == null) roleString = ToolString.getInstance().rolestring();

        if (roleString != null) {
            this.roleString = roleString;
        }
        // A role string of 1 stands for no list, and every check then returns false.
        if (this.roleString == null) this.roleString = "1";

        if (this.roleString.equals("1")) return false;
        String key = permisstionString;//权限id
        //获取权限 集合
        ArrayList<String> permissionlist = ToolGson.getInstance().jsonToBean(this.roleString, ArrayList.class);
        if (permissionlist != null) {
            //转小写
            key = key.toLowerCase();
            int listSize = permissionlist.size();
            for (int i = 0; i < listSize; i++) {
                // Both sides are lowercased, so a key ABC matches an entry abc.
                String eachPermisstion = permissionlist.get(i).toLowerCase();
                if (key.equals(eachPermisstion)) {
                    return true;
                }
            }
        }
        return false;
    }

}
