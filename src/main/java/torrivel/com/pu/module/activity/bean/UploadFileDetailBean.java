package torrivel.com.pu.module.activity.bean;

public class UploadFileDetailBean {
}
