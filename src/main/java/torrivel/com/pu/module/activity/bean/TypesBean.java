package torrivel.com.pu.module.activity.bean;

import java.util.List;

public class TypesBean {
    private String id;
    private String name;
    private List<TypesBean> types;

    public TypesBean() {
    }

    public TypesBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TypesBean> getTypes() {
        return types;
    }
}
