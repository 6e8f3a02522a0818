package torrivel.com.pu.data.vo;

/** Home notice ticker: the school notice (SN) and the platform notice (PU). */
public class BroadcastVO {

    private NoticeBean SN;
    private NoticeBean PU;

    public NoticeBean getSN() {
        return SN;
    }

    public NoticeBean getPU() {
        return PU;
    }

    public static class NoticeBean {

        private String noticeTitle;
        private String hurl;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getHurl() {
            return hurl;
        }
    }
}
