/*
 * Serializable school record. id and name have setters, but nameZhLetter, which drives the
 * ordering, has none.
 */
package torrivel.com.pu.data.vo;

import java.io.Serializable;

/** A school of the pick list; sorted by its pinyin letters (nameZhLetter). */
public class SchoolVO implements Serializable, Comparable<SchoolVO> {

    private String id;
    private String name;
    private String nameZhLetter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameZhLetter() {
        return nameZhLetter;
    }

    @Override
    public int compareTo(SchoolVO o) {
        // Uses plain String.compareTo, so the order follows char codes and is case-sensitive: for
        // example, "BJ" sorts before "bj". Both values must be non-null, or this throws
        // NullPointerException.
        return nameZhLetter.compareTo(o.nameZhLetter);
    }
}
