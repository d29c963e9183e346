/*
 * A help-centre category: its name and the questions in it, each question holding an id, a title
 * and an HTML answer.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 客服中心的问题分类, 每类下有若干问题
 */

public class KeFuCenterBean {

    private String faqName;
    private List<ChildBean> child;

    public String getFaqName() {
        return faqName;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * One question in a category; txt holds HTML, so it needs an HTML-capable view to display
     * properly.
     */
    public static class ChildBean {
        private int faqId;
        private String faqName;
        private String txt;//回答 (html)

        public int getFaqId() {
            return faqId;
        }

        public String getFaqName() {
            return faqName;
        }

        public String getTxt() {
            return txt;
        }
    }
}
