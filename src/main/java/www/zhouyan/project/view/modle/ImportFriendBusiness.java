/*
 * Holds an int value and a name string, both stored and returned unchanged; the int is zero and
 * the name null until set.
 */
package www.zhouyan.project.view.modle;

//生意推荐新增朋友推荐
public class ImportFriendBusiness {
    private int friendbusiness;
    private String name;

    public int getFriendbusiness() {
        return friendbusiness;
    }

    public void setFriendbusiness(int friendbusiness) {
        this.friendbusiness = friendbusiness;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
