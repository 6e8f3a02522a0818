package torrivel.com.pu.data.vo;

public class PrivacyListVO {
    /** "1" shows that part of the profile to others, "0" hides it; names as updatePrivacySetting sends them. */
    public String attendedActiveValue;
    public String foundActiveValue;
    public String groupsValue;
    public String personalStatusValue;
    public String personalProfileValue;
    public String practiceHourValue;
    public String goodFaithValue;

}
