/*
 * Declares the operations Room implements for the group search history table. The delete
 * operations match rows by id alone, so the objects passed in need their stored id.
 */
package torrivel.com.pu.data.vo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GroupSearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GroupHistoryVO vo);

    @Delete
    void delete(GroupHistoryVO vo);

    @Delete
    void clean(List<GroupHistoryVO> vos);

    @Query("SELECT * FROM history_search_group")
    List<GroupHistoryVO> getAll();

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT * FROM history_search_group WHERE name = :name")
    GroupHistoryVO getTagByName(String name);
}
