/*
 * One trivia post: id, the author's face and real name, content, createDate and a list of picture
 * strings.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class TriviaVo {
    private String id;
    private String face;
    private String realName;
    private String content;
    private String createDate;
    /**
     * Null, not empty, when no pictures were filled in, so check it before iterating.
     */
    private List<String> pics;

    public String getId() {
        return id;
    }

    public String getFace() {
        return face;
    }

    public String getRealName() {
        return realName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getPics() {
        return pics;
    }
}
