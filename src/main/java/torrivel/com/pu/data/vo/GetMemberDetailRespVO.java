/*
 * Adds no fields, so only the envelope's code and message are read.
 */
package torrivel.com.pu.data.vo;

public class GetMemberDetailRespVO extends BaseRespVO {
}
