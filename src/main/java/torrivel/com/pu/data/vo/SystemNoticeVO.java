/*
 * Empty value class: it has no fields and no methods.
 */
package torrivel.com.pu.data.vo;

public class SystemNoticeVO {
}
