package torrivel.com.pu.data.vo;

public class ActDetailVo {

    private String signUpLat;
    private String signUpLong;
    private String signUpR;

    public String getSignUpLat() {
        return signUpLat;
    }

    public String getSignUpLong() {
        return signUpLong;
    }

    public String getSignUpR() {
        return signUpR;
    }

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
