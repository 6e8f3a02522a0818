/*
 * Adds nothing to the envelope, so only code and message are read.
 */
package torrivel.com.pu.data.vo;

public class GetCardListRespVO extends BaseRespVO {
}
