package torrivel.com.pu.module.group.bean;

public class GroupActBean {
}
