/*
 * Read-only evaluation entry holding face, realName, createDate, content, a score kept as a
 * string, and a list of tags. Nothing in the class writes these fields, so they stay null until
 * filled by reflection. The score needs parsing before any numeric use.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class EvaluationVo {

    private String face;
    private String realName;
    private String createDate;
    private String content;
    private String score;
    private List<EvaluateTagBean> evaluateTag;

    public String getFace() {
        return face;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public List<EvaluateTagBean> getEvaluateTag() {
        return evaluateTag;
    }

    /**
     * Tag with id, name and color. It is a distinct type from the tag beans in ActDetailVo and
     * ActivityMainVo.
     */
    public static class EvaluateTagBean {

        private String id;
        private String name;
        private String color;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
