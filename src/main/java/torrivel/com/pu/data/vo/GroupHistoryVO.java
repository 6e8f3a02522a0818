/*
 * Room row of the history_search_group table, made of an int id and a searched name.
 */
package torrivel.com.pu.data.vo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history_search_group")
public class GroupHistoryVO {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;

    /**
     * Room uses this constructor and the setters to build rows read back from the table.
     */
    public GroupHistoryVO() {
    }

    /**
     * Leaves id at 0, which the insert turns into NULL so that SQLite assigns a new id.
     */
    public GroupHistoryVO(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
