/*
 * Collects the launch or modify form as public fields with plain getters and setters, so a launch
 * step fills in its part and passes the same object on. Several choices come as an id field plus a
 * display-text field, such as levelId/levelNames, actType/actTypeName, actGroup/actGroupName and
 * actAuditor/actAuditorName. Serializable lets the whole form travel between screens, so each
 * field must be a serializable type, as String, String[], File and boolean are. No setter checks
 * or converts its value.
 */
package torrivel.com.pu.module.activity.bean;

import java.io.File;
import java.io.Serializable;

/** The launch/modify form, carried between the launch steps and sent by Api. */
public class ActInfoVO implements Serializable {
    /**
     * Empty until the form edits an existing activity; setActId fills it.
     */
    public String actId;
    public String actTitle;
    /**
     * Paired with levelNames, which holds the text shown for this choice.
     */
    public String levelId;
    public String levelNames;
    public String actType;
    public String actTypeName;
    public String actIntroduction;
    /**
     * Multi-select picks are arrays, with their display text kept as one string in actGradeNames.
     */
    public String[] actGrade;
    public String actGradeNames;
    public String[] actProfessional;
    public String actProfessionalNames;
    /**
     * Times are plain strings, and no ordering between start and end is checked here.
     */
    public String actSignTime_start;
    public String actSignTime_end;
    public String actTime_start;
    public String actTime_end;
    /**
     * Kept as a string, so any count limit must be parsed by whoever reads it.
     */
    public String actPeople;
    public String actSite;
    public String actGroup;
    public String actGroupName;
    /**
     * Tag picks are an array here, while ModifyLaucherActBean carries tags as single strings, so
     * copying between the two needs a conversion.
     */
    public String[] actLabel;
    public String actLabelNames;
    /**
     * Has a setter but no getter, so readers use the public field.
     */
    public String actLabelColor;
    /**
     * The chosen reviewer's id, paired with actAuditorName for display.
     */
    public String actAuditor;
    /**
     * Unlike actAuditor, this name is shown only and not used to identify the reviewer.
     */
    public String actAuditorName;
    public String ccUids;
    /**
     * Like every field here, this is null until its setter runs.
     */
    public String registrationForm;
    /**
     * Kept as a string, read back through getSignWay.
     */
    public String signWay;
    public String signupLong;
    /**
     * Latitude and longitude are strings, so a step that uses them as numbers must parse them and
     * handle null.
     */
    public String signupLat;
    public String signedAddress;
    /**
     * Also a string, so any numeric range check belongs to the reader.
     */
    public String signedRange;
    /**
     * allowSignUp and ccUids have no getter or setter here, so only direct field access reads or
     * writes them.
     */
    public String allowSignUp;
    public String allowSignOut;
    /**
     * Writable through setStartUser but with no getter, like startUserName.
     */
    public String startUser;
    public String startUserName;
    /**
     * An already-uploaded logo, while file below holds a newly picked local image.
     */
    public String logoPhotoUrl;
    /**
     * java.io.File is Serializable, so the chosen image travels with the form; only its path is
     * kept, not its bytes.
     */
    public File file;
    /**
     * Read through isCanModifyFullBoolean.
     */
    public boolean canModifyFullBoolean;
    /**
     * Settable but with no getter; false by default, like canModifyFullBoolean.
     */
    public boolean cannotModifyBoolean;

    /**
     * Without a declared serialVersionUID, Java derives one from the class shape, so adding or
     * removing fields makes forms serialized before the change unreadable after it.
     */
    public String getActTitle() {
        return actTitle;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getActType() {
        return actType;
    }

    public String getActTypeName() {
        return actTypeName;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this form.
     */
    public String[] getActGrade() {
        return actGrade;
    }

    public String[] getActProfessional() {
        return actProfessional;
    }

    public String getActSignTime_start() {
        return actSignTime_start;
    }

    public String getActSignTime_end() {
        return actSignTime_end;
    }

    public String getActTime_start() {
        return actTime_start;
    }

    public String getActTime_end() {
        return actTime_end;
    }

    public String getActPeople() {
        return actPeople;
    }

    public String getActSite() {
        return actSite;
    }

    public String getActGroup() {
        return actGroup;
    }

    public String getActGroupName() {
        return actGroupName;
    }

    public String[] getActLabel() {
        return actLabel;
    }

    public String getActLabelNames() {
        return actLabelNames;
    }

    public String getActAuditor() {
        return actAuditor;
    }

    public String getActAuditorName() {
        return actAuditorName;
    }

    public String getRegistrationForm() {
        return registrationForm;
    }

    public String getSignWay() {
        return signWay;
    }

    public String getSignupLong() {
        return signupLong;
    }

    public String getSignupLat() {
        return signupLat;
    }

    public String getSignedAddress() {
        return signedAddress;
    }

    public String getSignedRange() {
        return signedRange;
    }

    public String getAllowSignOut() {
        return allowSignOut;
    }

    public File getFile() {
        return file;
    }

    public boolean isCanModifyFullBoolean() {
        return canModifyFullBoolean;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelNames(String levelNames) {
        this.levelNames = levelNames;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setActTypeName(String actTypeName) {
        this.actTypeName = actTypeName;
    }

    public void setActIntroduction(String actIntroduction) {
        this.actIntroduction = actIntroduction;
    }

    /**
     * Stores the caller's array reference, so later edits to that array show up here.
     */
    public void setActGrade(String[] actGrade) {
        this.actGrade = actGrade;
    }

    public void setActGradeNames(String actGradeNames) {
        this.actGradeNames = actGradeNames;
    }

    public void setActProfessional(String[] actProfessional) {
        this.actProfessional = actProfessional;
    }

    public void setActProfessionalNames(String actProfessionalNames) {
        this.actProfessionalNames = actProfessionalNames;
    }

    public void setActSignTime_start(String actSignTime_start) {
        this.actSignTime_start = actSignTime_start;
    }

    public void setActSignTime_end(String actSignTime_end) {
        this.actSignTime_end = actSignTime_end;
    }

    public void setActTime_start(String actTime_start) {
        this.actTime_start = actTime_start;
    }

    public void setActTime_end(String actTime_end) {
        this.actTime_end = actTime_end;
    }

    public void setActPeople(String actPeople) {
        this.actPeople = actPeople;
    }

    public void setActSite(String actSite) {
        this.actSite = actSite;
    }

    public void setActGroup(String actGroup) {
        this.actGroup = actGroup;
    }

    public void setActGroupName(String actGroupName) {
        this.actGroupName = actGroupName;
    }

    public void setActLabel(String[] actLabel) {
        this.actLabel = actLabel;
    }

    public void setActLabelNames(String actLabelNames) {
        this.actLabelNames = actLabelNames;
    }

    public void setActLabelColor(String actLabelColor) {
        this.actLabelColor = actLabelColor;
    }

    public void setActAuditor(String actAuditor) {
        this.actAuditor = actAuditor;
    }

    public void setActAuditorName(String actAuditorName) {
        this.actAuditorName = actAuditorName;
    }

    public void setRegistrationForm(String registrationForm) {
        this.registrationForm = registrationForm;
    }

    public void setSignWay(String signWay) {
        this.signWay = signWay;
    }

    public void setSignupLong(String signupLong) {
        this.signupLong = signupLong;
    }

    public void setSignupLat(String signupLat) {
        this.signupLat = signupLat;
    }

    public void setSignedAddress(String signedAddress) {
        this.signedAddress = signedAddress;
    }

    public void setSignedRange(String signedRange) {
        this.signedRange = signedRange;
    }

    public void setAllowSignOut(String allowSignOut) {
        this.allowSignOut = allowSignOut;
    }

    public void setStartUser(String startUser) {
        this.startUser = startUser;
    }

    public void setStartUserName(String startUserName) {
        this.startUserName = startUserName;
    }

    public void setLogoPhotoUrl(String logoPhotoUrl) {
        this.logoPhotoUrl = logoPhotoUrl;
    }

    public void setCanModifyFullBoolean(boolean canModifyFullBoolean) {
        this.canModifyFullBoolean = canModifyFullBoolean;
    }

    public void setCannotModifyBoolean(boolean cannotModifyBoolean) {
        this.cannotModifyBoolean = cannotModifyBoolean;
    }

    public String getActId() {
        return actId;
    }

    public String getActIntroduction() {
        return actIntroduction;
    }

    public String getLevelNames() {
        return levelNames;
    }

    public String getActGradeNames() {
        return actGradeNames;
    }

    public String getActProfessionalNames() {
        return actProfessionalNames;
    }

    public String getLogoPhotoUrl() {
        return logoPhotoUrl;
    }

    /**
     * Replaces any earlier pick; passing null clears it.
     */
    public void setFile(File file) {
        this.file = file;
    }
}
