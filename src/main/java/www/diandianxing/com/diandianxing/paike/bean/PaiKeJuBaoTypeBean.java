package www.diandianxing.com.diandianxing.paike.bean;

import java.util.List;

/**
 * 举报类型: 一个大类和它的小类
 */
public class PaiKeJuBaoTypeBean {

    private String complainFatherName;
    private List<ListBean> list;

    public String getComplainFatherName() {
        return complainFatherName;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 小类; complainFatherName repeats the parent's name.
     */
    public static class ListBean {
        private int complainChildId;
        private String complainChildName;
        private String complainFatherName;

        public int getComplainChildId() {
            return complainChildId;
        }

        public String getComplainChildName() {
            return complainChildName;
        }

        public String getComplainFatherName() {
            return complainFatherName;
        }
    }
}
