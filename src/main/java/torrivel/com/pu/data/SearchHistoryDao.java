/*
 * Declares the Room access contract for history_search_home: insert or delete one HistoryVO,
 * delete a list, read every row, or find one row by exact name.
 */
package torrivel.com.pu.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import torrivel.com.pu.data.vo.HistoryVO;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HistoryVO vo);

    @Delete
    void delete(HistoryVO vo);

    @Delete
    void clean(List<HistoryVO> vos);

    @Query("SELECT * FROM history_search_home")
    List<HistoryVO> getAll();

    @Query("SELECT * FROM history_search_home WHERE name = :name")
    HistoryVO getTagByName(String name);
}
