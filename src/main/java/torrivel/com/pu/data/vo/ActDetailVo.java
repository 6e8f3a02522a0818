/*
 * Read-only detail of one activity. The class has no setters or constructor, so its string fields
 * stay null unless they are filled by reflection, as a JSON mapper does.
 */
package torrivel.com.pu.data.vo;

public class ActDetailVo {

    private String title;
    private String startTime;
    private String endTime;
    private String addr;
    private String description;
    /**
     * signUpLat, signUpLong and signUpR arrive as strings, so they must be parsed before any
     * numeric use.
     */
    private String signUpLat;
    private String signUpLong;
    private String signUpR;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getDescription() {
        return description;
    }

    public String getSignUpLat() {
        return signUpLat;
    }

    public String getSignUpLong() {
        return signUpLong;
    }

    public String getSignUpR() {
        return signUpR;
    }

    /**
     * Mutable tag record that callers can build by hand through its setters. It exposes no getter
     * for id.
     */
    public static class TagNamesBean {

        private String id;
        private String name;
        private String color;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
