/*
 * Another user's profile as shown to others: name, photo, schoolName, cname and
 * personalitySignature, all read-only strings.
 */
package torrivel.com.pu.data.vo;

public class OtherPeopleDetailVO {
    private String name;
    private String photo;
    private String schoolName;
    private String cname;
    private String personalitySignature;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCname() {
        return cname;
    }

    public String getPersonalitySignature() {
        return personalitySignature;
    }
}
