/*
 * Declares an empty value class with no members.
 */
package torrivel.com.pu.data.vo;

public class MyCenterUserInfoVO {
}
