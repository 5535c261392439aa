package www.zhouyan.project.retrofit;

/**
 * The envelope every backend reply comes in: {"code":0,"message":"","data":...,"totalcount":0}.
 * code 0 means success; callers read message on any other code, data on success, and
 * totalcount on the paged lists.
 */
public class GlobalResponse<T> {

    public int code;

    public String message;

    public T data;

    /** Row count of the whole result for paged lists. */
    public int totalcount;
}
