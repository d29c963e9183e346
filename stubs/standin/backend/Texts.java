/*
 * Stand-in for the backend's text tables (agreements, FAQ, report and complaint types, help pages):
 * the few fixed texts the backend stand-in answers with, made in code.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.State.o;

final class Texts {

    private Texts() {
    }

    /** xyid 1 login agreement, 3 balance, 4 recharge, 5 pricing, 8 credit, 10 VIP: {title, HTML}. */
    static String[] agreement(String xyid) {
        switch (xyid) {
            case "3":
                return new String[]{"余额说明", "<p>余额可用于支付骑行费用，充值金额不可提现。</p>"};
            case "4":
                return new String[]{"充值协议", "<p>充值即表示同意本协议；充值所得积分计入会员成长值。</p>"};
            case "5":
                return new String[]{"计费规则", "<p>骑行与临时停车累计每30分钟内收费1元。</p><p>临时停车超过1小时自动结束本次骑行。</p>"};
            case "8":
                return new String[]{"信用分规则", "<p>注册即有信用分100分，违规停车等行为会扣除信用分，信用分为0时不可骑行。</p>"};
            case "10":
                return new String[]{"会员说明", "<p>会员等级按积分计算，等级越高骑行折扣越多，有效期至当年12月31日。</p>"};
            default:
                return new String[]{"用户协议", "<p>欢迎使用点点行。使用本服务即表示您同意遵守本协议及相关规则。</p>"
                        + "<p>请文明骑行，规范停车。</p>"};
        }
    }

    static List<Map<String, Object>> faq() {
        String[][] groups = {{"押金问题", "押金如何退还？", "在“我的钱包-押金”中申请退还，原路退回。", "押金多久到账？", "一般1-3个工作日到账。"},
                {"骑行问题", "如何开锁？", "扫描车身二维码或输入车辆编号即可开锁。", "如何结束骑行？", "在停车点关锁后点击结束骑行并支付。"},
                {"费用问题", "如何计费？", "骑行与临时停车累计每30分钟内收费1元。", "优惠券怎么用？", "支付时选择可用的优惠券即可抵扣。"}};
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (String[] g : groups) {
            List<Map<String, Object>> child = new ArrayList<>();
            for (int i = 1; i + 1 < g.length; i += 2) {
                child.add(o("faqId", "" + id++, "faqName", g[i], "txt", "<p>" + g[i + 1] + "</p>"));
            }
            list.add(o("faqName", g[0], "child", child));
        }
        return list;
    }

    /** feedbacktype 1 fault, 2 violation, 3 feedback. */
    static List<Map<String, Object>> feedbackTypes(int type) {
        String[][] names = {{"车锁故障", "刹车失灵", "车铃损坏", "二维码脱落", "其他"},
                {"违规停车", "私锁车辆", "恶意破坏", "其他"},
                {"开锁问题", "计费问题", "押金问题", "建议", "其他"}};
        String[] chosen = names[Math.max(1, Math.min(3, type)) - 1];
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < chosen.length; i++) {
            list.add(o("id", type * 10 + i + 1, "feddbackTypeName", chosen[i], "childTypeName", chosen[i], "feedbackType", type));
        }
        return list;
    }

    static List<Map<String, Object>> complainTypes() {
        String[][] groups = {{"视频内容", "色情低俗", "违法违规", "虚假信息", "侵犯版权"}, {"评论内容", "辱骂攻击", "垃圾广告"},
                {"用户信息", "冒充他人", "头像或昵称违规"}};
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (String[] g : groups) {
            List<Map<String, Object>> child = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                child.add(o("complainChildId", id++, "complainChildName", g[i], "complainFatherName", g[0]));
            }
            list.add(o("complainFatherName", g[0], "list", child));
        }
        return list;
    }

    static List<Map<String, Object>> help() {
        return List.of(o("title", "如何发布视频？", "helpDetail", "<p>点击底部“+”录制或选择视频，编辑后发布。</p>"),
                o("title", "如何关注他人？", "helpDetail", "<p>在视频或个人主页点击“关注”。</p>"),
                o("title", "如何举报？", "helpDetail", "<p>点击视频右侧“…”选择举报并填写原因。</p>"));
    }

    /** textType 1 about, 2 user agreement. */
    static String paikeText(int type) {
        return type == 1 ? "<p>拍客：记录生活，分享精彩。</p>" : "<p>拍客用户协议：请遵守法律法规，发布健康向上的内容。</p>";
    }
}
