/*
 * Holds a message count as an int, which stays 0 until it is filled.
 */
package torrivel.com.pu.data.vo;

public class MessageCountVO {
    private int count;

    public int getCount() {
        return count;
    }
}
