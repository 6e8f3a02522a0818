/*
 * One activity in a group's detail, read only through its id and title.
 */
package torrivel.com.pu.module.group.bean;

public class GroupActBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
