package torrivel.com.pu.module.activity.bean;

/** One entry of the multi-select dialog: its name, id and whether it is ticked. */
public class SelectGradeListBean {
    private String name;
    private String id;
    private boolean selected;

    public SelectGradeListBean(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
