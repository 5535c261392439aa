/*
 * Exposes one custom permission name as a nested constant, permission.project.
 */
package www.zhouyan.project;

public final class Manifest {
    public static final class permission {
        public static final String project = "getui.permission.GetuiService.www.zhouyan.project";
    }
}
